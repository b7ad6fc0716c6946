/*
 * Handles the app going to the background. It logs the move and may flag it in preferences. Unless
 * config is disabled, it cancels the gate timer, records the time elapsed since the timer's last
 * mark and updates the session. In every case it then logs an "_ab" event under origin "auto".
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Bundle;

public final class BackgroundTransitionTask implements Runnable {
  public final BackgroundEvent event;

  @Override
  public final void run() {
    BackgroundEvent event = this.event;
    BackgroundEventHandler handler = event.handler;
    long startTime = event.startTime;
    long currentTime = event.currentTime;
    handler.host.verifyInitialized();
    handler.host.getLog().info.log("Application going to the background");
    boolean backgroundSessionEnabled = handler.host.app.config.isEnabled(FeatureFlags.BACKGROUND_SESSION_ENABLED);
    // Stays true unless the SESSION_TIME flag is off, and is passed to updateSession below.
    boolean sessionTimeEnabled = true;
    if (backgroundSessionEnabled) {
      handler.host.getPreferences().appBackground.set(true);
    }
    Bundle bundle = new Bundle();
    if (!handler.host.app.config.isDisabled()) {
      handler.host.gate.timer.cancel();
      if (handler.host.app.config.isEnabled(FeatureFlags.SESSION_TIME_ENABLED)) {
        SessionTimer timer = handler.host.gate;
        // Example: lastTime 1000 and currentTime 4500 give "_et" 3500; lastTime then becomes 4500,
        // so the next span is measured from here.
        long elapsed = currentTime - timer.lastTime;
        timer.lastTime = currentTime;
        bundle.putLong("_et", elapsed);
        BundleUtils.putEventTime(handler.host.getSessionManager().startSession(true), bundle, true);
      } else {
        sessionTimeEnabled = false;
      }

      handler.host.updateSession(false, sessionTimeEnabled, currentTime);
    }

    // Runs even when config is disabled, in which case the bundle is empty.
    handler.host.getEventStore().logEvent("auto", "_ab", startTime, bundle);
  }

  public BackgroundTransitionTask(BackgroundEvent event) {
    this.event = event;
  }
}
