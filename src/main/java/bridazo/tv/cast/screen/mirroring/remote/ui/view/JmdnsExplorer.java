/*
 * Runs mDNS discovery for JmdnsManager through JmDNS: start creates the JmDNS instance and
 * registers this object as listener for the service type, and the Jmdns*Task runnables call its
 * methods from executor threads. Resolved JmDNS events are wrapped and handed to
 * ServiceResolvedTask with status, whose listener is this object. serviceResolved(ServiceEvent)
 * parses the instance name into an AvahiRecord, caches it in owner.discoveredCache and reports the
 * device. It then reports the services stored for the record's hash, or schedules an exchange. The
 * jmdns field is guarded by this object's monitor; listener is volatile and is read without it.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.database.Cursor;

import java.io.IOException;
import java.net.Inet4Address;
import java.util.List;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceListener;

/**
 * The mDNS engine behind JmdnsManager, through jmdns. Each resolved service of the stack's type
 * counts once per content; its instance name "name:uuid:hash:version" gives the device, and the
 * hash the services kept for it. A device whose hash is unknown gets its services by an exchange.
 */
public class JmdnsExplorer implements MdnsHost, ListenerStatus.Listener, ServiceListener {
    public static final String SERVICE_TYPE = "_tvcast._tcp.local.";

    public final Context context;
    public final JmdnsManager owner;
    /**
     * Holds the services resolved so far, keyed "name.type". serviceRemoved drops one key, while
     * restartSearch and clearDeviceCache empty the map.
     */
    public final ListenerStatus.ServiceStatus status = new ListenerStatus.ServiceStatus(this);
    /**
     * Volatile because callbacks read it outside the monitor; start replaces it, and stop leaves
     * it set.
     */
    public volatile ExplorerListener listener;
    public JmDNS jmdns;

    public JmdnsExplorer(Context context, JmdnsManager owner) {
        this.context = context;
        this.owner = owner;
    }

    /**
     * Stores the listener even when mDNS already runs, so a second call only swaps listeners. On
     * IOException jmdns stays null, and search, stopSearch and addDiscoveryRequest then do
     * nothing.
     */
    public synchronized void start(ExplorerListener listener, NetworkConfig config) {
        this.listener = listener;
        if (jmdns != null) {
            return;
        }
        try {
            // Binds to the configured address when one is given; otherwise JmDNS chooses.
            jmdns = config == null || config.address == null ? JmDNS.create() : JmDNS.create(config.address);
            jmdns.addServiceListener(SERVICE_TYPE, this);
        } catch (IOException e) {
            LogUtil.error("JmdnsExplorer", "Could not start mDNS", e);
        }
    }

    public synchronized void stop() {
        if (jmdns != null) {
            try {
                jmdns.close();
            } catch (IOException e) {
                LogUtil.error("JmdnsExplorer", "Could not close mDNS", e);
            }
            // Cleared so that a later start creates a fresh instance instead of returning early.
            jmdns = null;
        }
    }

    public synchronized void search() {
        if (jmdns != null) {
            jmdns.addServiceListener(SERVICE_TYPE, this);
        }
    }

    public synchronized void stopSearch() {
        if (jmdns != null) {
            jmdns.removeServiceListener(SERVICE_TYPE, this);
        }
    }

    /**
     * The filter is only logged. Emptying resolvedServices between removing and re-adding the
     * listener means services that resolve again start with no earlier entry.
     */
    public synchronized void restartSearch(ChannelFilter filter) {
        LogUtil.debug("JmdnsExplorer", "restartSearch " + filter, null);
        stopSearch();
        status.resolvedServices.clear();
        search();
    }

    /** Searches for the request's timeout and reports what resolved. */
    public void addDiscoveryRequest(DiscoverRequest request) {
        // Only the read of jmdns is locked. list blocks for the request's timeout, and holding the
        // monitor that long would stall start, stop and search.
        JmDNS current;
        synchronized (this) {
            current = jmdns;
        }
        if (current != null) {
            // Each listed service goes through the same resolved path as a JmDNS callback.
            for (javax.jmdns.ServiceInfo info : current.list(SERVICE_TYPE, request.timeout)) {
                resolved(new ServiceEventImpl(info.getName(), info.getType(), new ServiceInfoImpl(info)));
            }
        }
    }

    public void clearCache() {
        new DiscoveredCacheClearer(owner).run();
    }

    public void clearDeviceCache() {
        // Each cached record is reported lost with no address. listener is read on every pass, so
        // records visited while it is null are not reported.
        for (AvahiRecord record : owner.discoveredCache.values()) {
            if (listener != null) {
                listener.deviceLost(owner, deviceOf(record, null));
            }
        }
        status.resolvedServices.clear();
    }

    @Override
    public void serviceAdded(javax.jmdns.ServiceEvent event) {
        // Only asks JmDNS to resolve the service; the device is reported later, from
        // serviceResolved.
        event.getDNS().requestServiceInfo(event.getType(), event.getName());
    }

    @Override
    public void serviceRemoved(javax.jmdns.ServiceEvent event) {
        // The cache key is the bare instance name, as serviceResolved puts it, while
        // resolvedServices uses name.type. A record that was never cached, such as one whose name
        // did not parse, gives no deviceLost.
        AvahiRecord record = owner.discoveredCache.remove(event.getName());
        status.resolvedServices.remove(event.getName() + "." + event.getType());
        if (record != null && listener != null) {
            listener.deviceLost(owner, deviceOf(record, null));
        }
    }

    @Override
    public void serviceResolved(javax.jmdns.ServiceEvent event) {
        // The JmDNS event is wrapped and handed to ServiceResolvedTask, which runs at once on the
        // calling thread rather than being scheduled.
        resolved(new ServiceEventImpl(event));
    }

    private void resolved(ServiceEventImpl event) {
        new ServiceResolvedTask(this, status, event).run();
    }

    /** A resolved service with new content: its device is found, with the services of its hash. */
    @Override
    public void serviceResolved(ServiceEvent event) {
        // The cast assumes events come through resolved(); any other ServiceEvent type throws
        // ClassCastException.
        ServiceEventImpl resolved = (ServiceEventImpl) event;
        AvahiRecord record = AvahiRecord.parse(resolved.name);
        // The listener is read once, so every report for this event goes to the same listener even
        // if start replaces it meanwhile.
        ExplorerListener current = listener;
        // Names that don't parse, and events that arrive with no listener, are dropped before
        // caching, so serviceRemoved later finds nothing for them.
        if (record == null || current == null) {
            return;
        }
        owner.discoveredCache.put(resolved.name, record);
        Inet4Address[] addresses = resolved.info.getInet4Addresses();
        // Only the first IPv4 address is kept; with none, the device has a null address. The
        // device is reported found before any of its services, so the listener knows it when the
        // services arrive.
        Device device = deviceOf(record, addresses.length > 0 ? addresses[0].getHostAddress() : null);
        current.deviceFound(owner, device);
        List<Service> services = hashServices(record.getHash());
        // Both fields are set together under the record's monitor, so readers holding it always
        // see them agree: with services they are COMPLETED and true, without services NEED_CONNECT
        // and false.
        synchronized (record) {
            record.state = services == null ? AvahiRecord.State.NEED_CONNECT : AvahiRecord.State.COMPLETED;
            record.completed = services != null;
        }
        if (services != null) {
            for (Service service : services) {
                current.serviceAdded(owner, service, device);
            }
        } else if (current instanceof DeviceDiscoveryManager) {
            // Only a DeviceDiscoveryManager listener can exchange; for any other listener the
            // record stays NEED_CONNECT and no services are reported. The exchange runs on
            // TaskScheduler's executor, not on this callback.
            Runnable exchange = ((DeviceDiscoveryManager) current).new ServiceExchanger(device, owner, record.getHash(), owner.getType());
            TaskScheduler.executor.execute(TaskScheduler.wrap("JmdnsManager_exchange", exchange, "", 0, 0));
        }
    }

    private static Device deviceOf(AvahiRecord record, String address) {
        Device device = new Device();
        device.uuid = record.getUuid();
        device.friendlyName = record.getName();
        device.address = address;
        return device;
    }

    /** The services kept for that hash, or null when it is unknown. */
    private static List<Service> hashServices(String hash) {
        // Any missing link gives null: no platform, no feature, no store, or a store that is not a
        // HashServicesDatabase with a database. The caller treats that null as an unknown hash and
        // answers it with an exchange.
        Platform platform = PlatformHolder.getPlatform();
        HashServicesStoreProvider provider = platform == null ? null : platform.getFeature(HashServicesStoreProvider.class);
        HashServicesStore info = provider == null ? null : provider.getHashServicesStore();
        if (!(info instanceof HashServicesDatabase) || ((HashServicesDatabase) info).database == null) {
            return null;
        }
        try (Cursor cursor = ((HashServicesDatabase) info).database.query("hashservices", HashServicesDatabase.COLUMNS,
                "hash=?", new String[]{hash}, null, null, null)) {
            // Only the first matching row counts, and index 1 of the COLUMNS projection holds the
            // serialized services. For example, a hash with no row gives null, and the record
            // becomes NEED_CONNECT.
            return cursor.moveToFirst() ? ServiceSerializer.deserialize(cursor.getBlob(1)) : null;
        } catch (SerializationException e) {
            // Unreadable stored services count as unknown, so the device falls back to an exchange
            // instead of failing.
            LogUtil.error("JmdnsExplorer", "Stored services of hash " + hash + " are unreadable", e);
            return null;
        }
    }
}
