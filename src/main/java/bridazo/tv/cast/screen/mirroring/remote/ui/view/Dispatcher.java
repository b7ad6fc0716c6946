/*
 * Queues tasks on one shared thread, so each task waits for the previous one to end.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks one after another, in order, on one background thread. */
public final class Dispatcher {
    /**
     * A daemon thread, so pending tasks do not keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "Dispatcher");
        thread.setDaemon(true);
        return thread;
    });

    private Dispatcher() {
    }

    /** Runs the task under that name; a failure is logged. */
    public static void execute(String name, Runnable task) {
        // The same wrapper is used for every task, with an empty string and two zeros.
        EXECUTOR.execute(TaskScheduler.wrap(name, task, "", 0, 0));
    }
}
