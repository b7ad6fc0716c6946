/*
 * Tracks one discovered device: each explorer that reports it adds its id, and the entry is
 * reachable while any id remains. The boolean results tell callers whether something changed, and
 * the getters can hide the device once no explorer sees it. Every method locks the entry itself,
 * and outside readers of the public sets lock it too.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** One device in the store: the device, its services by id, and the explorers that see it. */
public class DeviceEntry {
    public Device device;
    public final Map<String, Service> services = new HashMap<>();
    public final Set<String> explorers = new HashSet<>();

    public DeviceEntry(Device device, Service service) {
        this.device = device;
        if (service != null) {
            services.put(service.id, service);
        }
    }

    /** Records that the explorer sees the device; true when it is new to it or changed. */
    public synchronized boolean update(Explorer explorer, Device device) {
        // Both sides are always evaluated, and device must not be null; for example, a known
        // explorer sending an equal device yields false.
        boolean changed = explorers.add(explorer.getId()) | !device.equals(this.device);
        this.device = device;
        return changed;
    }

    /** The explorer no longer sees the device; true when no explorer sees it any more. */
    public synchronized boolean remove(Explorer explorer) {
        // Short-circuits, so a second remove for the same explorer returns false and the loss is
        // reported only once.
        return explorers.remove(explorer.getId()) && explorers.isEmpty();
    }

    /** True when the service is new or changed. */
    public synchronized boolean updateService(Service service) {
        // put returns the previous value; a first service gives null, and equals(null) is false,
        // so the result is true.
        return !service.equals(services.put(service.id, service));
    }

    public synchronized boolean isReachable() {
        return !explorers.isEmpty();
    }

    /** The device, or null when checkReachability is set and no explorer sees it. */
    public synchronized Device getDevice(boolean checkReachability) {
        return checkReachability && !isReachable() ? null : device;
    }

    /** The services, or an empty list when checkReachability is set and no explorer sees it. */
    public synchronized List<Service> getServiceList(boolean checkReachability) {
        return checkReachability && !isReachable() ? new ArrayList<>() : getServices();
    }

    public synchronized List<Service> getServices() {
        return new ArrayList<>(services.values());
    }
}
