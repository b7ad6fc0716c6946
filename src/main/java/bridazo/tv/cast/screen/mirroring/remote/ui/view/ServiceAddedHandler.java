/*
 * On serviceAdded, it scans every record in the explorer's discovered cache and marks those whose
 * uuid equals the device's uuid as completed. Lost services get no handling here.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The mDNS explorer's callback: a found record whose device got its services is completed. */
public class ServiceAddedHandler implements ServiceAddedCallback {
    public final EventRegistry registry;
    public final JmdnsManager explorer;

    public ServiceAddedHandler(EventRegistry registry, JmdnsManager explorer) {
        this.registry = registry;
        this.explorer = explorer;
    }

    @Override
    public void serviceAdded(Device device, Service service, String explorerId) {
        for (AvahiRecord record : explorer.discoveredCache.values()) {
            // Every matching record is marked, not only the first.
            if (record.getUuid().equals(device.uuid)) {
                // Each record is locked while both fields change, so code synchronized on the
                // record sees state and completed change together.
                synchronized (record) {
                    record.state = AvahiRecord.State.COMPLETED;
                    record.completed = true;
                }
            }
        }
    }

    @Override
    public void serviceLost(Device device, Service service, String explorerId) {
    }
}
