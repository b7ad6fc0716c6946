/*
 * SessionManager.prepareItem stamps sessionToken and dispatchItem sets index and time before
 * queueing; volatile fields let other threads read the latest values.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** One entry of the session's queue. */
public final class SessionItem {
    public volatile String sessionToken;
    public volatile int index;
    public volatile long time;
}
