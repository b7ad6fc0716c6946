/*
 * Clears the task's schedule mark and then executes the task.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Runs a DelayedPostTask on the main looper. */
public final class DelayedPostRunnable implements Runnable {
    public final DelayedPostTask task;
    public final MeasurementHost host;

    public DelayedPostRunnable(DelayedPostTask task, MeasurementHost host) {
        this.task = task;
        this.host = host;
    }

    @Override
    public void run() {
        // scheduledAt is cleared before execute, so the task no longer counts as pending while it
        // runs.
        task.scheduledAt = 0;
        task.execute();
    }
}
