package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** Holds devices that failed a check until their retry is due, then hands them back. */
public class VerifierScheduler {
    public static final long RETRY_DELAY_MS = 2000L;

    public final DeviceDiscoveryManager manager;
    public final ResettableLatch latch = new ResettableLatch();
    public final BlockingQueue<DeviceChannelKey> queue = new LinkedBlockingQueue<>();
    public final Set<DeviceChannelKey> scheduled = new HashSet<>();
    public Thread thread;

    public VerifierScheduler(DeviceDiscoveryManager manager) {
        this.manager = manager;
    }

    /** Schedules one more check of the key, unless one is already scheduled. */
    public synchronized void schedule(DeviceChannelKey key) {
        if (scheduled.add(key)) {
            queue.add(key);
        }
    }

    /** Takes the key off the schedule; false when checkDevices cleared it meanwhile. */
    public synchronized boolean unschedule(DeviceChannelKey key) {
        return scheduled.remove(key);
    }
}
