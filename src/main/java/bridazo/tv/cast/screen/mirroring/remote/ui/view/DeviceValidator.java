/*
 * Checks per transport channel whether devices still answer. toKeys turns devices into (uuid,
 * transport) keys. next hands out one key that is not already being checked and marks it pending.
 * verify pings the device's address and retries through the scheduler until MAX_ATTEMPTS is
 * reached, then reports the device lost to each explorer on that channel. verify clears the
 * pending mark that next sets, so every key taken must be verified.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** Checks that devices can still be reached on their channels, and reports those that can't. */
public class DeviceValidator {
    /**
     * With 3, a device that never answers is pinged three times, and the loss is reported after
     * the third failure.
     */
    public static final int MAX_ATTEMPTS = 3;

    public final DeviceDiscoveryManager manager;
    public final VerifierScheduler scheduler;
    public final ResettableLatch latch = new ResettableLatch();
    public final BlockingQueue<DeviceChannelKey> queue = new LinkedBlockingQueue<>();
    /**
     * Keys that are being checked right now; next skips them so one key is never verified twice at
     * once.
     */
    public final Set<DeviceChannelKey> pending = new HashSet<>();
    public final Set<DeviceChannelKey> devicesToVerify = new HashSet<>();
    /**
     * One attempt counter per key, created on the first verify and kept across the scheduled
     * retries.
     */
    public final Map<DeviceChannelKey, PendingVerification> retryStates = new HashMap<>();
    public Thread thread;

    public DeviceValidator(DeviceDiscoveryManager manager, VerifierScheduler scheduler) {
        this.manager = manager;
        this.scheduler = scheduler;
    }

    /** A key per device and channel: the transports of the explorers that see the device. */
    public Set<DeviceChannelKey> toKeys(List<Device> devices) {
        Set<DeviceChannelKey> keys = new HashSet<>();
        for (Device device : devices) {
            DeviceEntry entry = manager.deviceStore.getStore(device.uuid);
            if (entry != null) {
                for (Explorer explorer : explorersOf(entry)) {
                    keys.add(new DeviceChannelKey(device.uuid, explorer.getTransport()));
                }
            }
        }
        return keys;
    }

    private static Set<Explorer> explorersOf(DeviceEntry entry) {
        Set<Explorer> found = new HashSet<>();
        // Locks the entry as DeviceEntry's own methods do, so the explorer set cannot change while
        // it is walked.
        synchronized (entry) {
            for (String id : entry.explorers) {
                Explorer explorer = ExplorerRegistry.getInstance().explorers.get(id);
                // An id whose explorer is no longer registered is skipped.
                if (explorer != null) {
                    found.add(explorer);
                }
            }
        }
        return found;
    }

    /** Takes the next device to verify, or null. */
    public synchronized DeviceChannelKey next() {
        // A key already pending stays in devicesToVerify for a later call; the method returns
        // right after removing, so the loop never continues over the changed set.
        for (DeviceChannelKey key : devicesToVerify) {
            if (pending.add(key)) {
                devicesToVerify.remove(key);
                return key;
            }
        }
        return null;
    }

    /** Checks one key: reachable ends it; a failure is retried, then reported as lost. */
    public void verify(DeviceChannelKey key) {
        PendingVerification state;
        synchronized (this) {
            // The map is shared across threads, so it is read under the validator's lock; the
            // state object is then locked on its own.
            state = retryStates.computeIfAbsent(key, k -> new PendingVerification());
        }
        DeviceEntry entry = manager.deviceStore.getStore(key.uuid);
        Device device = entry == null ? null : entry.getDevice(false);
        // An entry or device that has gone counts as reachable, which ends the check without
        // reporting a loss.
        boolean reachable = device == null || isReachable(device.address);
        synchronized (state) {
            state.attempts++;
            // Example: an address that never answers gives attempts 1, 2 and 3, and complete
            // becomes true at 3.
            state.complete = reachable || state.attempts >= MAX_ATTEMPTS;
        }
        if (!state.isComplete()) {
            // Incomplete means this attempt failed and fewer than MAX_ATTEMPTS attempts have run,
            // so the same key is checked again later.
            scheduler.schedule(key);
        } else if (!reachable) {
            LogUtil.info("ConnectivityVerifier", "Device lost on " + key.channel + ": " + key.uuid, null);
            for (Explorer explorer : explorersOf(entry)) {
                // Only explorers on the failed channel report the loss; the device may still be
                // seen on other transports.
                if (key.channel.equals(explorer.getTransport())) {
                    manager.deviceLost(explorer, device);
                }
            }
        }
        synchronized (this) {
            // Runs on every path, so next can hand out this key again.
            pending.remove(key);
        }
    }

    private static boolean isReachable(String address) {
        try {
            // Waits at most 2000 ms; a null address or an unresolvable name counts as unreachable.
            return address != null && InetAddress.getByName(address).isReachable(2000);
        } catch (IOException e) {
            return false;
        }
    }
}
