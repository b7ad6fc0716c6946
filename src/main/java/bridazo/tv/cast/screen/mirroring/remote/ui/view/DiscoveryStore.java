/*
 * In-memory registry of discovered devices and their services, keyed by device id, with a static
 * path that saves a service list to a database under a short hash. The constructor seeds the map
 * with the local device and schedules a repeating purge task on the shared executor. addService
 * creates a DeviceEntry or updates an existing one, and lookups go through getStore and, where
 * asked, the entry's reachability. getDevice and getDeviceFromEntry answer the local device id
 * with CoroutineUtils.getLocalDevice(true) instead of the stored entry. The instance methods
 * synchronize on this store, and service-map access in getService and removeService also locks the
 * entry.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.ContentValues;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 服务发现存储
 */
public class DiscoveryStore {

    /**
     * Initial capacity of the device map.
     */
    public final int initialCapacity = 300;
    public final int maxEntries = 2000;
    // DiscoveredStore purges every twelve hours
    public volatile long purgeInterval = 43200000L;
    /**
     * Maps device id to its entry and is read and written inside the synchronized methods.
     */
    public final Map<String, DeviceEntry> stores;
    /**
     * Shared comparator that computeHash uses to order services by id.
     */
    public static ServiceIdComparator serviceIdComparator = new ServiceIdComparator();

    public DiscoveryStore() {
        stores = new HashMap(initialCapacity);

        // Add local device to store
        String localDeviceId = CoroutineUtils.getLocalDeviceId();
        stores.put(localDeviceId, new DeviceEntry(CoroutineUtils.getLocalDevice(true), null));

        // purgeInterval is read here for the wrap arguments, the initial delay and the fixed
        // delay. Because it is read only during construction, a later write to the field does not
        // change the running schedule.
        TaskScheduler.executor.scheduleWithFixedDelay(TaskScheduler.wrap("DiscoveryStore_purge", new PurgeTask(this), "WHISPERLINK_MAIN_THREAD_TASK_TIME_TO_RUN_", purgeInterval, purgeInterval),
                purgeInterval, purgeInterval, TimeUnit.MILLISECONDS);
    }

    /**
     * Save to the hash services pair into database.
     *
     * @param deviceId The device the services come from.
     * @param services The service list.
     */
    public static void saveHashServices(String deviceId, List<Service> services) {
        // A null or empty list is warned about and not saved.
        if (services == null || services.isEmpty()) {
            LogUtil.warning("DiscoveryStore", "services is in valid, don't save to database", null);
            return;
        }

        // Calculate the hash code and truncate the result.
        String hashKey = computeHash(services);

        // For a non-empty list computeHash returns at most the first ten characters of the hash,
        // so an empty key here means the hash function itself returned nothing.
        if (CoroutineUtils.isEmpty(hashKey)) {
            LogUtil.error("DiscoveryStore", "services are not empty, but snapshot hash is empty", null);
            return;
        }
        LogUtil.debug("DiscoveryStore", String.format("Adding hash %s for services from device %s", hashKey, deviceId), null);

        // The value -1 marks failure and triggers the error log at the end. It stays -1 when there
        // is no platform or provider, when serialization fails, when the arguments are invalid, or
        // after an unknown exception. A constraint conflict sets -2, so a duplicate hash is not
        // reported as a failure.
        long code = -1L;
        Platform wlRoot = PlatformHolder.getPlatform();
        if (wlRoot != null) {
            HashServicesStore hashServicesProvider = wlRoot.getFeature(HashServicesStoreProvider.class).getHashServicesStore();
            if (hashServicesProvider != null) {
                HashServicesDatabase servicesDatabase = (HashServicesDatabase) hashServicesProvider;
                try {
                    byte[] serialized = ServiceSerializer.serialize(services);
                    SQLiteDatabase database = servicesDatabase.database;
                    // Re-checks the key together with the serialized bytes and the open database
                    // before building the row.
                    if (database != null && !CoroutineUtils.isEmpty(hashKey) && serialized != null) {
                        ContentValues values = new ContentValues();
                        values.put("hash", hashKey);
                        values.put("services", serialized);
                        try {
                            // CONFLICT_FAIL makes a duplicate hash throw SQLiteConstraintException
                            // instead of replacing the stored row.
                            code = database.insertWithOnConflict("hashservices", null, values, SQLiteDatabase.CONFLICT_FAIL);
                        } catch (SQLiteFullException e) {
                            LogUtil.error("AndroidHashServicesProvider",
                                    "Database is full, drop all the tables and recreate again", null);
                            // Calls onUpgrade(database, 1, 1), which the log describes as dropping
                            // and recreating the tables, and then retries the same insert once. If
                            // the retry throws, the sibling handlers do not catch it and the
                            // exception leaves this method.
                            servicesDatabase.onUpgrade(database, 1, 1);
                            code = database.insertWithOnConflict("hashservices", null, values, SQLiteDatabase.CONFLICT_FAIL);
                        } catch (SQLiteConstraintException e) {
                            LogUtil.info("AndroidHashServicesProvider", "Insertion conflict hit, ignore. hash=" + hashKey, null);
                            code = -2L;
                        } catch (Exception e) {
                            LogUtil.error("AndroidHashServicesProvider", "Unknown SQLite database exception", e);
                        }
                    } else {
                        LogUtil.error("AndroidHashServicesProvider", "Fail to add one entry, invalid arguments", null);
                    }
                } catch (SerializationException e) {
                    LogUtil.error("AndroidHashServicesProvider", "Failed to serialize services", e);
                }
            } else {
                LogUtil.debug("DiscoveryStore", "hash service provider doesn't exist", null);
            }
        }

        if (code == -1L) {
            LogUtil.error("DiscoveryStore", "Fail to save hash services pair into database", null);
        }
    }

    /**
     * Rejects a service with an empty id and returns false without touching the map. Otherwise it
     * returns true for a newly created device entry, or whatever the existing entry's
     * updateService reports.
     */
    public synchronized boolean addService(Service service, Device device) {
        boolean changed = false;
        // Entries are keyed by the device's uuid.
        String deviceId = device.uuid;

        if (CoroutineUtils.isEmpty(service.id)) {
            LogUtil.warning("DiscoveryStore", "Empty service id from " + deviceId + " is not supported", null);
            return false;
        }

        if (stores.containsKey(deviceId)) {
            changed = stores.get(deviceId).updateService(service);
            return changed;
        }
        // Initialize new device entry and commit
        DeviceEntry store = new DeviceEntry(device, service);
        stores.put(deviceId, store);
        changed = true;
        return changed;
    }

    /**
     * The hostName argument is used as the device-id key. The method returns null for an unknown
     * device or an unreachable entry, and it reads the services map under the entry's own lock.
     */
    public synchronized Service getService(String hostName, String serviceId) {
        DeviceEntry store = getStore(hostName);
        Service service;
        if (store != null && store.isReachable()) {
            synchronized (store) {
                service = store.services.get(serviceId);
            }
        } else {
            service = null;
        }
        return service;
    }

    /**
     * Unlike getService, this ignores reachability. It returns true only when the id was present
     * and has been removed.
     */
    public synchronized boolean removeService(String hostName, String serviceId) {
        DeviceEntry store = getStore(hostName);
        if (store == null) {
            return false;
        }
        synchronized (store) {
            if (store.services.containsKey(serviceId)) {
                store.services.remove(serviceId);
                return true;
            }
            return false;
        }
    }

    /**
     * Builds a new list of the services that CoroutineUtils.supportsVersion accepts for the
     * device's SDK version. A null input gives null, and an empty input gives an empty list.
     */
    public static List<Service> filterServices(List<Service> raw,
                                               Device device) {
        if (raw == null) {
            return null;
        }
        List<Service> services = new ArrayList<>();
        int sdk_version = CoroutineUtils.getSdkVersion(device);
        for (Service serv : raw) {
            if (CoroutineUtils.supportsVersion(serv, sdk_version)) {
                services.add(serv);
            }
        }
        return services;
    }

    /**
     * Returns the hash value used to identify the service snapshot.
     *
     * @param services An unsorted list of Services; it is sorted in place.
     */
    public static String computeHash(List<Service> services) {
        // Null or empty input hashes the empty string and returns that hash without the
        // ten-character cut applied below.
        if (services == null || services.isEmpty()) {
            return HashUtils.hash("");
        }
        // Sorting by id makes two lists holding the same services in different orders produce the
        // same toString text, and therefore the same hash.
        Collections.sort(services, serviceIdComparator);
        String hash = HashUtils.hash(services.toString());
        final int numCharsUsed = 10;
        final int len = hash.length();
        // Keeps at most ten characters. A 40-character hash yields its first 10, and a 6-character
        // hash is returned whole.
        return hash.substring(0, len > numCharsUsed ? numCharsUsed : len);
    }

    /**
     * Null or empty ids give null, and the local id gives the local device without consulting the
     * map. With checkReachability set, an unreachable entry gives null. Without it, the entry's
     * device is returned.
     */
    public synchronized Device getDevice(String deviceId, boolean checkReachability) {
        if (CoroutineUtils.isEmpty(deviceId)) {
            return null;
        } else if (deviceId.equals(CoroutineUtils.getLocalDeviceId())) {
            return CoroutineUtils.getLocalDevice(true);
        } else {
            DeviceEntry entry = getStore(deviceId);
            if (entry == null) {
                return null;
            } else if ((checkReachability && entry.isReachable()) || !checkReachability) {
                return entry.getDevice(checkReachability);
            }
        }
        return null;
    }

    /**
     * Applies the same rules as getDevice to a map entry whose key is the device id. A null entry,
     * an empty key or a null value gives null.
     */
    public synchronized Device getDeviceFromEntry(Map.Entry<String, DeviceEntry> entry, boolean checkReachability) {
        if (entry == null) {
            return null;
        }
        String deviceId = entry.getKey();
        DeviceEntry deviceEntry = entry.getValue();
        if (CoroutineUtils.isEmpty(deviceId) || deviceEntry == null) {
            return null;
        }
        if (CoroutineUtils.getLocalDeviceId().equals(deviceId)) {
            return CoroutineUtils.getLocalDevice(true);
        } else if ((checkReachability && deviceEntry.isReachable()) || !checkReachability) {
            return deviceEntry.getDevice(checkReachability);
        } else {
            return null;
        }
    }

    public synchronized DeviceEntry getStore(String deviceId) {
        return stores.get(deviceId);
    }

    public synchronized List<Service> getLocalServices() {
        DeviceEntry localDeviceStore = getStore(CoroutineUtils.getLocalDeviceId());
        // Depends on the local entry that the constructor puts in the map. If that entry were
        // absent, this call would throw NullPointerException.
        return localDeviceStore.getServiceList(true);
    }

    public synchronized List<Service> getServices(String deviceId) {
        DeviceEntry store = getStore(deviceId);
        // An unknown device gives an immutable empty list instead of null.
        return (store != null) ? store.getServices() : Collections.emptyList();
    }

    /**
     * Helper comparator to sort Service list
     */
    public static class ServiceIdComparator implements Comparator<Service> {
        @Override
        public int compare(Service serviceLeft, Service serviceRight) {
            // Orders services lexicographically and case-sensitively by id. A null id on either
            // side throws NullPointerException.
            return serviceLeft.id.compareTo(serviceRight.id);
        }
    }
}
