package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.concurrent.BlockingQueue;

/** Hands each device that failed a check back to the validator once its retry is due. */
public class VerifierThread extends Thread {
    public final VerifierScheduler scheduler;
    public final BlockingQueue<DeviceChannelKey> queue;
    public final ResettableLatch latch;

    public VerifierThread(VerifierScheduler scheduler, BlockingQueue<DeviceChannelKey> queue, ResettableLatch latch) {
        super("ConnectivityVerifier_scheduler");
        setDaemon(true);
        this.scheduler = scheduler;
        this.queue = queue;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {
                DeviceChannelKey key = queue.take();
                Thread.sleep(VerifierScheduler.RETRY_DELAY_MS);
                if (scheduler.unschedule(key)) {
                    DeviceValidator validator = scheduler.manager.connectivityVerifier.validator;
                    validator.queue.add(key);
                }
            }
        } catch (InterruptedException e) {
            LogUtil.debug("ConnectivityVerifier", "Scheduler stopped", null);
        } finally {
            latch.countDown();
        }
    }
}
