package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** Verifies the devices that checkDevices names, and the retries the scheduler hands back. */
public class ValidatorThread extends Thread {
    public final DeviceValidator validator;
    public final BlockingQueue<DeviceChannelKey> queue;
    public final ResettableLatch latch;
    public final Set<DeviceChannelKey> pending;

    public ValidatorThread(DeviceValidator validator, BlockingQueue<DeviceChannelKey> queue, ResettableLatch latch, Set<DeviceChannelKey> pending) {
        super("ConnectivityVerifier_validator");
        setDaemon(true);
        this.validator = validator;
        this.queue = queue;
        this.latch = latch;
        this.pending = pending;
    }

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {
                DeviceChannelKey key = validator.next();
                if (key == null) {
                    key = queue.poll(500, TimeUnit.MILLISECONDS);
                    if (key == null) {
                        continue;
                    }
                    synchronized (validator) {
                        pending.add(key);
                    }
                }
                validator.verify(key);
            }
        } catch (InterruptedException e) {
            LogUtil.debug("ConnectivityVerifier", "Validator stopped", null);
        } finally {
            latch.countDown();
        }
    }
}
