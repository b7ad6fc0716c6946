/*
 * Polls elapsed wall-clock time on a Handler and fires a single timeout callback. It does nothing
 * until it is first posted or run; after that, each run either fires the callback or posts itself
 * again.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Handler;

/**
 * Reposts itself on its handler every stepMillis until durationMillis of wall-clock time have
 * passed since startMillis, then tells the callback once.
 */
public class CountdownTimer implements Runnable {
    public final TimerCallback callback;
    public final long startMillis;
    public final long durationMillis;
    public final Handler handler;
    public final long stepMillis;

    public CountdownTimer(TimerCallback callback, long startMillis, long durationMillis, Handler handler, long stepMillis) {
        this.callback = callback;
        this.startMillis = startMillis;
        this.durationMillis = durationMillis;
        this.handler = handler;
        this.stepMillis = stepMillis;
    }

    @Override
    public void run() {
        // Example: startMillis 1000, durationMillis 5000 and stepMillis 1000 keep reposting until
        // a run at or after 6000 fires. A duration of 0 or less fires on the first run.
        // startMillis must come from System.currentTimeMillis for the difference to mean anything.
        if (System.currentTimeMillis() - startMillis >= durationMillis) {
            callback.onTimeUp();
        } else {
            handler.postDelayed(this, stepMillis);
        }
    }
}
