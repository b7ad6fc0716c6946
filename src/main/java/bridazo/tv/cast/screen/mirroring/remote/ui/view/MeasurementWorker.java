/*
 * Runs submitted tasks one at a time, in order, on a single daemon thread, and lets code check
 * that it is running on that thread.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** The measurement worker: one thread that runs submitted work in order. */
public final class MeasurementWorker {
    public final MeasurementHost host;
    private volatile Thread worker;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Measurement Worker");
        thread.setDaemon(true);
        // The factory records every thread it makes, so checkOnWorkerThread compares against the
        // current worker. Before the first submit, worker is null and the check throws on every
        // thread.
        worker = thread;
        return thread;
    });

    public MeasurementWorker(MeasurementHost host) {
        this.host = host;
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
