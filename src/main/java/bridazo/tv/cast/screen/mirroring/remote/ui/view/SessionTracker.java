/*
 * Restarts the session through SessionManager when forced or when the timeout has passed since the
 * last update, then records now as the latest activity.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Tracks session starts: a new session begins once the session timeout has passed. */
public final class SessionTracker {
    public final MainHandlerHost owner;
    /** The time of the session's last activity. */
    public volatile long lastActivity;

    public SessionTracker(MainHandlerHost owner) {
        this.owner = owner;
    }

    public void update(long now, boolean force) {
        long timeout = owner.app.config.getLong(null, FeatureFlags.SESSION_TIMEOUT_MS);
        // The test is strict: with timeout 1800000 and lastActivity 0, now 1800000 keeps the
        // session and 1800001 starts one.
        if (force || now - lastActivity > timeout) {
            owner.getSessionManager().startSession(true);
        }
        lastActivity = now;
    }
}
