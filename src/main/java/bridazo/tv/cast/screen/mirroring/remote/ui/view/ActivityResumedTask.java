/*
 * Handles an activity resume on the worker thread. It logs the resume time and lets the timeout
 * handler react. It may restart the session timer at that time, and finally has the session
 * tracker update from the clock.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public final class ActivityResumedTask implements Runnable {

    public final MainHandlerHost owner;
    public final long timestamp;

    public ActivityResumedTask(MainHandlerHost owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        MainHandlerHost host = this.owner;
        long time = this.timestamp;
        host.checkWorkerThread();
        host.ensureMainHandler();
        host.getLog().verbose.log("Activity resumed, time", time);
        // With SESSION_RESUME on, a pending-reset preference can also trigger the timer restart,
        // which then runs before timeout.onResume(). With it off, onResume() runs first and only
        // the config setting restarts the timer.
        if (host.app.config.isEnabled(FeatureFlags.SESSION_RESUME)) {
            if (host.app.config.isSessionResetEnabled() || host.getPreferences().timerResetPending.get()) {
                SessionTimer timer = host.gate;
                timer.scheduledTask.cancel();
                timer.pendingTask.cancel();
                // Cancelling both tasks and setting start and last time to the resume time makes
                // the session timer count from this moment.
                timer.startTime = time;
                timer.lastTime = time;
            }
            host.timeout.onResume();
        } else {
            host.timeout.onResume();
            if (host.app.config.isSessionResetEnabled()) {
                SessionTimer timer = host.gate;
                timer.scheduledTask.cancel();
                timer.pendingTask.cancel();
                timer.startTime = time;
                timer.lastTime = time;
            }
        }
        SessionTracker tracker = host.sessionTracker;
        tracker.owner.checkWorkerThread();
        if (tracker.owner.app.isEnabled()) {
            // The pending-reset preference is cleared here only when SESSION_RESUME is off; with
            // it on, the flag read above stays as it was.
            if (!tracker.owner.app.config.isEnabled(FeatureFlags.SESSION_RESUME)) {
                tracker.owner.getPreferences().timerResetPending.set(false);
            }
            tracker.update(tracker.owner.app.clock.currentTimeMillis(), false);
        }
    }
}
