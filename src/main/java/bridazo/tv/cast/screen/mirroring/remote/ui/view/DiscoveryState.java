/*
 * Holds the discovery state that several callers share: a revision string, the earliest time each
 * device's services may be exchanged again, and a queue of work that waits for the local device.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The discovery manager's state: local revision, exchange retries and pending discovery work. */
public class DiscoveryState {
    /**
     * A shared monitor for callers; this class never locks it itself.
     */
    public final Object lock = new Object();
    public final LocalDeviceState localState;
    public String lastRevision;
    /** The time after which each device's services may be exchanged again. */
    public final Map<String, Long> minRetryMap = new HashMap<>();
    /**
     * Has its own lock, separate from lock above.
     */
    public final PendingQueue pendingDiscovery = new PendingQueue();

    public DiscoveryState(LocalDeviceState localState) {
        this.localState = localState;
    }

    /** Hands the result of a service exchange to the explorer; with no explorer it is dropped. */
    public void applyExchangeResult(ExchangingExplorer explorer, ServiceExchangeResult result) {
        // A missing explorer only logs, and the result is not kept for later.
        if (explorer == null) {
            LogUtil.debug("DiscoveryState", "No explorer for the exchanged services of " + result.device, null);
            return;
        }
        explorer.onServicesExchanged(result);
    }

    /** Discovery work that waits for the local device. */
    public interface PendingItem extends Runnable {
    }

    public static class PendingQueue {
        private final List<PendingItem> items = new ArrayList<>();

        public synchronized void add(PendingItem item) {
            items.add(item);
        }

        /**
         * Copies and clears under one lock, so an item added during a drain waits for the next
         * drain and none runs twice.
         */
        public synchronized List<PendingItem> drain() {
            List<PendingItem> drained = new ArrayList<>(items);
            items.clear();
            return drained;
        }
    }
}
