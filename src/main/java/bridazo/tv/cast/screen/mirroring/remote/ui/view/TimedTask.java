/*
 * Runnable base holding a delay in milliseconds and a listener. The no-argument constructor uses a
 * delay of 0 and IdleTaskListener.INSTANCE.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public abstract class TimedTask implements Runnable {
    public long delayMs;
    public TaskListener listener;

    public TimedTask() {
        this(0, IdleTaskListener.INSTANCE);
    }

    public TimedTask(long delayMs, TaskListener listener) {
        this.delayMs = delayMs;
        this.listener = listener;
    }
}
