// Part of the small working replacement for ConnectSDK (not served): what a TV plays after a launch.
package com.connectsdk.service.sessions;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.listeners.ResponseListener;

public class LaunchSession {
    private final DeviceService service;

    public LaunchSession(DeviceService service) {
        this.service = service;
    }

    /** Ends the launch: the TV stops and shows nothing. */
    public void close(ResponseListener<Object> listener) {
        // ConnectSDK's close calls closeLaunchSession with this session; this stub calls
        // closeMedia instead.
        service.closeMedia(listener);
    }
}
