/*
 * Holds the local device and a lock object for its users, and runs the pending work items.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.List;

/** The local device as discovery last installed it, and the work that waited for it. */
public class LocalDeviceState {
    public final Object lock = new Object();
    public Device localDevice;

    public void processPending(List<DiscoveryState.PendingItem> items) {
        // Runs each item in list order on the calling thread; an exception from one item stops the
        // rest.
        for (DiscoveryState.PendingItem item : items) {
            item.run();
        }
    }
}
