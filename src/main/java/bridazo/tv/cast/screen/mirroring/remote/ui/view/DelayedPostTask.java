/*
 * Posts a Runnable built for this instance to the main looper after a delay, and records when it
 * was last scheduled. All instances share one lazily created Handler.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Handler;

import com.google.android.gms.internal.measurement.zzq;

/**
 * Posts a task to the main thread after a delay.
 */
public abstract class DelayedPostTask {
    /**
     * Time at which the task was last scheduled, reset to 0 on cancel.
     **/
    public volatile long scheduledAt;
    public final Runnable task;
    public final MeasurementHost measurementHost;
    public static volatile Handler handler;

    public abstract void execute();

    public DelayedPostTask(MeasurementHost measurementHost) {
        Preconditions.checkNotNull(measurementHost);
        this.measurementHost = measurementHost;
        this.task = new DelayedPostRunnable(this, measurementHost);
    }

    /**
     * Cancels the pending post.
     */
    public final void cancel() {
        scheduledAt = 0;
        getHandler().removeCallbacks(task);
    }

    public final void postDelayed(long delayMillis) {
        // Cancelling first keeps at most one post of this task pending. A negative delay therefore
        // only cancels and leaves scheduledAt at 0.
        cancel();

        if (delayMillis >= 0) {
            this.scheduledAt = measurementHost.getClock().currentTimeMillis();
            // postDelayed returns false when the message could not be queued; that case is only
            // logged.
            if (!getHandler().postDelayed(task, delayMillis)) {
                measurementHost.getLog().error.log("Failed to schedule delayed post. time", delayMillis);
            }
        }
    }

    public final Handler getHandler() {
        Handler h;
        // Double-checked lazy creation: the volatile field is read without locking, and the lock
        // on the class makes sure a single Handler is created for all instances.
        if (handler != null) {
            return handler;
        }
        synchronized (DelayedPostTask.class) {
            if (handler == null) {
                handler = new zzq(measurementHost.getContext().getMainLooper());
            }
            h = handler;
        }
        return h;
    }
}
