// Part of the small working replacement for ConnectSDK (not served): a TV's volume.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface VolumeControl {
    /**
     * ConnectSDK's VolumeControl also has volumeUp, getVolume and setMute.
     */
    void setVolume(float volume, ResponseListener<Object> listener);
}
