/*
 * Stores the last logged event as a URI in preferences, along with the time it was stored.
 * hasPendingSession and isIntervalElapsed read that time back to decide whether the configured
 * session timeout has passed.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

public final class ScreenViewLogger {
  public final AppMeasurementHost appMeasurement;

  @WorkerThread
  public final void logEvent(String source, Bundle params) {
    this.appMeasurement.getScheduler().checkOnWorkerThread();
    if (!this.appMeasurement.isDisabled()) {
      String uri;
      // Example: a null source with params {a: "1"} gives "auto?a=1". Null or empty params give a
      // null uri, and then nothing is stored.
      if (params != null && !params.isEmpty()) {
        String path = source == null || source.isEmpty() ? "auto" : source;

        Uri.Builder builder = new Uri.Builder();
        builder.path(path);
        for (String key : params.keySet()) {
          builder.appendQueryParameter(key, params.getString(key));
        }

        uri = builder.build().toString();
      } else {
        uri = null;
      }

      if (!TextUtils.isEmpty(uri)) {
        this.appMeasurement.getPreferences().lastEvent.set(uri);
        this.appMeasurement.getPreferences().lastEventTime.set(this.appMeasurement.clock.currentTimeMillis());
      }
    }
  }

  public final boolean isIntervalElapsed() {
    if (!this.hasPendingSession()) {
      return false;
    }
    long now = this.appMeasurement.clock.currentTimeMillis();
    long lastEventTime = this.appMeasurement.getPreferences().lastEventTime.get();
    long timeout = this.appMeasurement.config.getLong(null, FeatureFlags.SESSION_TIMEOUT_MS);
    // Example: lastEventTime 10000, now 40000 and timeout 20000 give a gap of 30000, which is
    // greater than 20000, so the result is true; a gap exactly equal to the timeout returns false.
    return now - lastEventTime > timeout;
  }

  public ScreenViewLogger(AppMeasurementHost appMeasurement) {
    this.appMeasurement = appMeasurement;
  }

  /**
   * A stored time of 0 or less counts as no recorded event.
   */
  public final boolean hasPendingSession() {
    return this.appMeasurement.getPreferences().lastEventTime.get() > 0L;
  }
}
