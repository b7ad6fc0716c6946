/*
 * Sweeps the discovery store's device map while holding the store's lock. It removes each entry
 * that reports itself unreachable, unless the entry's key is the local device id.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.Iterator;
import java.util.Map;

/** Drops the store's entries that no explorer sees any more; the local device stays. */
public class PurgeTask implements Runnable {
    public final DiscoveryStore store;

    public PurgeTask(DiscoveryStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        String localId = CoroutineUtils.getLocalDeviceId();
        // Holding the store's monitor keeps the whole walk and its removals atomic with respect to
        // any other block synchronized on the same store.
        synchronized (store) {
            Iterator<Map.Entry<String, DeviceEntry>> iterator = store.stores.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, DeviceEntry> entry = iterator.next();
                if (!localId.equals(entry.getKey()) && !entry.getValue().isReachable()) {
                    // Removing through the iterator is how entries are dropped while the entry set
                    // is being walked.
                    iterator.remove();
                }
            }
        }
    }
}
