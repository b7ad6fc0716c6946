// Part of the small working replacement for ConnectSDK (not served). A DeviceService here is a
// stand-in TV in the same JVM: it keeps what it shows or plays, the title, play state, position,
// duration and volume, answers every command from that state, and logs each command it gets
// (android.util.Log tag "StandInTv", and getLog()) so that a run can be read.
package com.connectsdk.service;

import android.os.SystemClock;
import android.util.Log;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One class here acts as the TV and implements MediaPlayer, MediaControl and VolumeControl itself,
 * whereas ConnectSDK's DeviceService is a base class that protocol services such as DLNA extend.
 */
public class DeviceService implements MediaPlayer, MediaControl, VolumeControl {
    public enum PairingType {
        NONE, FIRST_SCREEN, PIN_CODE, MIXED
    }

    private final String name;
    private final String serviceId;
    private final boolean refusesConnection;
    private final List<String> log = new CopyOnWriteArrayList<>();
    private final List<PlayStateListener> playStateListeners = new CopyOnWriteArrayList<>();

    private String url;
    private String mimeType;
    private String title;
    private PlayStateStatus playState = PlayStateStatus.Idle;
    private long position;
    private long playingSince;
    private long duration;
    private float volume = 0.5f;
    private boolean connected;

    public DeviceService(String name, String serviceId, boolean refusesConnection) {
        this.name = name;
        this.serviceId = serviceId;
        this.refusesConnection = refusesConnection;
    }

    public String getServiceName() {
        return name;
    }

    public String getServiceId() {
        return serviceId;
    }

    public List<String> getLog() {
        return new ArrayList<>(log);
    }

    public synchronized String getUrl() {
        return url;
    }

    public synchronized String getMimeType() {
        return mimeType;
    }

    public synchronized String getTitle() {
        return title;
    }

    public synchronized PlayStateStatus getPlayState() {
        return playState;
    }

    public synchronized float getVolume() {
        return volume;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    /** Sets how long the media that the TV plays runs, in milliseconds, as the TV reads it. */
    public synchronized void setDuration(long duration) {
        this.duration = duration;
    }

    void log(String command) {
        log.add(command);
        Log.i("StandInTv", name + ": " + command);
    }

    /** Returns null when the TV accepts the connection, else why it refused. */
    public synchronized ServiceCommandError connect() {
        log("connect");
        // ConnectSDK's connect returns nothing and reports through listeners; here the result is
        // returned at once, with null for success.
        if (refusesConnection) {
            return new ServiceCommandError(name + " refused the connection");
        }
        connected = true;
        return null;
    }

    public synchronized void disconnect() {
        log("disconnect");
        connected = false;
        playStateListeners.clear();
    }

    /** The stand-in TVs ask for no pairing, so a key is only logged. */
    public void cancelPairing() {
        log("cancelPairing");
    }

    public void sendPairingKey(String pairingKey) {
        log("sendPairingKey " + pairingKey);
    }

    private ServiceCommandError notConnected(String command) {
        return connected ? null : new ServiceCommandError(command + ": " + name + " is not connected");
    }

    private synchronized long currentPosition() {
        long now = position;
        if (playState == PlayStateStatus.Playing) {
            now += SystemClock.uptimeMillis() - playingSince;
        }
        return duration > 0 ? Math.min(now, duration) : now;
    }

    private void setPlayState(PlayStateStatus state) {
        synchronized (this) {
            if (playState == PlayStateStatus.Playing) {
                position = currentPosition();
            }
            playState = state;
            playingSince = SystemClock.uptimeMillis();
        }
        for (PlayStateListener listener : playStateListeners) {
            listener.onSuccess(state);
        }
    }

    /**
     * Listeners are answered at once on the calling thread, before the command returns; ConnectSDK
     * services answer after the TV replies.
     */
    private <T> void answer(ResponseListener<T> listener, ServiceCommandError error, T value) {
        if (listener == null) {
            return;
        }
        if (error != null) {
            listener.onError(error);
        } else {
            listener.onSuccess(value);
        }
    }

    private void show(String command, MediaInfo mediaInfo, PlayStateStatus state, LaunchListener listener) {
        log(command + " " + mediaInfo.getUrl() + " (" + mediaInfo.getMimeType() + ") \"" + mediaInfo.getTitle() + "\"");
        ServiceCommandError error = notConnected(command);
        if (error == null) {
            synchronized (this) {
                url = mediaInfo.getUrl();
                mimeType = mediaInfo.getMimeType();
                title = mediaInfo.getTitle();
                position = 0;
            }
            setPlayState(state);
        }
        answer(listener, error, new MediaLaunchObject(new LaunchSession(this), this));
    }

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        show("displayImage", mediaInfo, PlayStateStatus.Idle, listener);
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        // shouldLoop is ignored here, while ConnectSDK services pass it on to the TV.
        show("playMedia", mediaInfo, PlayStateStatus.Playing, listener);
    }

    /**
     * Takes no LaunchSession and is not declared by MediaPlayer here, unlike ConnectSDK's
     * closeMedia(LaunchSession, ResponseListener).
     */
    public void closeMedia(ResponseListener<Object> listener) {
        log("closeMedia");
        ServiceCommandError error = notConnected("closeMedia");
        if (error == null) {
            synchronized (this) {
                url = null;
                mimeType = null;
                title = null;
                position = 0;
            }
            setPlayState(PlayStateStatus.Idle);
        }
        answer(listener, error, null);
    }

    private void control(String command, PlayStateStatus state, ResponseListener<Object> listener) {
        log(command);
        ServiceCommandError error = notConnected(command);
        if (error == null && getUrl() == null) {
            error = new ServiceCommandError(command + ": nothing is playing");
        }
        if (error == null) {
            if (state == PlayStateStatus.Finished) {
                synchronized (this) {
                    position = 0;
                }
            }
            setPlayState(state);
        }
        answer(listener, error, null);
    }

    @Override
    public void play(ResponseListener<Object> listener) {
        control("play", PlayStateStatus.Playing, listener);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        control("pause", PlayStateStatus.Paused, listener);
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        control("stop", PlayStateStatus.Finished, listener);
    }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        log("seek " + position);
        ServiceCommandError error = notConnected("seek");
        if (error == null) {
            synchronized (this) {
                this.position = duration > 0 ? Math.min(Math.max(position, 0), duration) : Math.max(position, 0);
                playingSince = SystemClock.uptimeMillis();
            }
        }
        answer(listener, error, null);
    }

    @Override
    public void getDuration(DurationListener listener) {
        // Gives whatever setDuration last stored, 0 if it was never called, rather than asking the
        // TV for the media's length.
        log("getDuration");
        long value;
        synchronized (this) {
            value = duration;
        }
        answer(listener, notConnected("getDuration"), value);
    }

    @Override
    public void getPosition(PositionListener listener) {
        log("getPosition");
        answer(listener, notConnected("getPosition"), currentPosition());
    }

    @Override
    public void subscribePlayState(PlayStateListener listener) {
        // Returns nothing, unlike ConnectSDK's subscription object; a listener stays until
        // disconnect clears them all.
        log("subscribePlayState");
        ServiceCommandError error = notConnected("subscribePlayState");
        if (error == null && !playStateListeners.contains(listener)) {
            playStateListeners.add(listener);
        }
        answer(listener, error, getPlayState());
    }

    @Override
    public void setVolume(float volume, ResponseListener<Object> listener) {
        log("setVolume " + volume);
        ServiceCommandError error = notConnected("setVolume");
        if (error == null) {
            synchronized (this) {
                this.volume = Math.min(Math.max(volume, 0f), 1f);
            }
        }
        answer(listener, error, null);
    }
}
