// Part of the small working replacement for ConnectSDK (not served): an error a TV command gives.
package com.connectsdk.service.command;

public class ServiceCommandError extends Error {
    /**
     * Carries only a message; ConnectSDK's error also holds a code and a payload.
     */
    public ServiceCommandError(String message) {
        super(message);
    }

    @Override
    public String toString() {
        return "ServiceCommandError: " + getMessage();
    }
}
