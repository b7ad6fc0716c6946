// Part of the small working replacement for ConnectSDK (not served): a found TV, its connection,
// its listeners and its capabilities. Each command goes on to the TV's DeviceService; what the
// connection reports reaches the listeners on the main thread, as ConnectSDK delivers it.
package com.connectsdk.device;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectableDevice {
    /**
     * Every device here claims this fixed list whatever its service, while ConnectSDK answers
     * hasCapability from what its connected services report.
     */
    private static final List<String> CAPABILITIES = Arrays.asList("MediaPlayer.Display.Image",
            "MediaPlayer.Play.Video", "MediaPlayer.Play.Audio", "MediaControl.Play", "MediaControl.Pause",
            "MediaControl.Stop", "MediaControl.Seek", MediaControl.Duration, MediaControl.Position,
            MediaControl.PlayState, MediaControl.PlayState_Subscribe, "VolumeControl.Set");

    private final DeviceService service;
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private DeviceService.PairingType pairingType;

    public ConnectableDevice(DeviceService service) {
        this.service = service;
    }

    public String getId() {
        // The id here is derived from the TV's name, while ConnectSDK gives each device its own
        // stored id.
        return "standin:" + service.getServiceName();
    }

    public String getFriendlyName() {
        return service.getServiceName();
    }

    public String getServiceId() {
        return service.getServiceId();
    }

    public DeviceService getService() {
        return service;
    }

    public boolean isConnected() {
        return service.isConnected();
    }

    public List<ConnectableDeviceListener> getListeners() {
        return listeners;
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    public void setPairingType(DeviceService.PairingType pairingType) {
        this.pairingType = pairingType;
    }

    public DeviceService.PairingType getPairingType() {
        return pairingType;
    }

    public void connect() {
        // The service connects on the calling thread and answers at once, whereas ConnectSDK's
        // connect sets each service connecting and reports later.
        ServiceCommandError error = service.connect();
        List<ConnectableDeviceListener> targets = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ConnectableDeviceListener listener : targets) {
                if (error != null) {
                    listener.onConnectionFailed(this, error);
                } else {
                    listener.onDeviceReady(this);
                }
            }
        });
    }

    /** Only a connected TV reports the disconnect. */
    public void disconnect() {
        if (!service.isConnected()) {
            return;
        }
        service.disconnect();
        List<ConnectableDeviceListener> targets = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ConnectableDeviceListener listener : targets) {
                listener.onDeviceDisconnected(this);
            }
        });
    }

    /** The stand-in TVs ask for no pairing, so cancelling one only shows in the TV's log. */
    public void cancelPairing() {
        service.cancelPairing();
    }

    public void sendPairingKey(String pairingKey) {
        service.sendPairingKey(pairingKey);
    }

    public boolean hasCapability(String capability) {
        return CAPABILITIES.contains(capability);
    }

    /** The TV's service for MediaPlayer, MediaControl and VolumeControl; null for anything else. */
    public <T> T getCapability(Class<T> controllerClass) {
        if (controllerClass == MediaPlayer.class || controllerClass == MediaControl.class
                || controllerClass == VolumeControl.class) {
            return controllerClass.cast(service);
        }
        return null;
    }

    @Override
    public String toString() {
        return getFriendlyName() + " (" + getServiceId() + ")";
    }
}
