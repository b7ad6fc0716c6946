package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** The background executor of discovery's timed work. */
public final class TaskScheduler {
    public static final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1, task -> {
        Thread thread = new Thread(task, "TaskScheduler");
        thread.setDaemon(true);
        return thread;
    });

    private TaskScheduler() {
    }

    /**
     * Runs the task under that thread name; a failure is logged with the metric's name and does
     * not end the schedule.
     */
    public static Runnable wrap(String name, Runnable task, String metric, long delay, long period) {
        return () -> {
            Thread thread = Thread.currentThread();
            String previous = thread.getName();
            thread.setName(name);
            try {
                task.run();
            } catch (RuntimeException e) {
                LogUtil.error("TaskScheduler", metric + name + " failed (every " + period + " ms)", e);
            } finally {
                thread.setName(previous);
            }
        };
    }
}
