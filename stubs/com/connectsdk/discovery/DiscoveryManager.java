// Part of the small working replacement for ConnectSDK (not served). Discovery finds the stand-in
// TVs that the system property "tvcast.standin.tvs" names: entries separated by commas, each
// "Name[/ServiceId][/refuses]" (ServiceId defaults to DLNA; "refuses" makes the TV refuse every
// connection). Each start() reads the setting again: new names are added, dropped ones removed.
package com.connectsdk.discovery;

import android.content.Context;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiscoveryManager {
    public static final String STAND_IN_TVS = "tvcast.standin.tvs";

    public enum PairingLevel {
        OFF, ON
    }

    private static DiscoveryManager instance;

    private final Context context;
    private final Map<String, ConnectableDevice> devices = new LinkedHashMap<>();
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private PairingLevel pairingLevel = PairingLevel.OFF;

    private DiscoveryManager(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DiscoveryManager(context.getApplicationContext());
        }
    }

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call DiscoveryManager.init(Context) first");
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    public PairingLevel getPairingLevel() {
        return pairingLevel;
    }

    /** The stand-in TVs speak every protocol, so there are no device types to register. */
    public void registerDefaultDeviceTypes() {
    }

    /** Reports the TVs already found to the new listener, as ConnectSDK does. */
    public void addListener(DiscoveryManagerListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        for (ConnectableDevice device : getDevices()) {
            listener.onDeviceAdded(this, device);
        }
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    public synchronized List<ConnectableDevice> getDevices() {
        return new ArrayList<>(devices.values());
    }

    /**
     * Finds devices at once on the calling thread and reports them to the listeners before
     * returning; ConnectSDK's start only sets its discovery providers searching, and devices
     * arrive later.
     */
    public void start() {
        Map<String, DeviceService> named = new LinkedHashMap<>();
        for (String entry : System.getProperty(STAND_IN_TVS, "").split(",")) {
            String[] parts = entry.trim().split("/");
            if (parts[0].trim().isEmpty()) {
                continue;
            }
            String serviceId = parts.length > 1 && !parts[1].trim().isEmpty() ? parts[1].trim() : "DLNA";
            boolean refuses = parts.length > 2 && parts[2].trim().equalsIgnoreCase("refuses");
            named.put(parts[0].trim(), new DeviceService(parts[0].trim(), serviceId, refuses));
        }
        List<ConnectableDevice> added = new ArrayList<>();
        List<ConnectableDevice> removed = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, DeviceService> entry : named.entrySet()) {
                if (!devices.containsKey(entry.getKey())) {
                    ConnectableDevice device = new ConnectableDevice(entry.getValue());
                    devices.put(entry.getKey(), device);
                    added.add(device);
                }
            }
            for (String name : new ArrayList<>(devices.keySet())) {
                if (!named.containsKey(name)) {
                    removed.add(devices.remove(name));
                }
            }
        }
        for (DiscoveryManagerListener listener : listeners) {
            for (ConnectableDevice device : added) {
                listener.onDeviceAdded(this, device);
            }
            for (ConnectableDevice device : removed) {
                listener.onDeviceRemoved(this, device);
            }
        }
    }
}
