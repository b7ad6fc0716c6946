/*
 * Hands out a random UUID token and replaces it only once the lifetime since its creation has
 * passed; refreshing a live token does not extend it.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.UUID;

/** The current measurement session, known by its token until the token expires. */
public final class Session {
    public volatile String token;
    private final Clock clock;
    private final long lifetime;
    private long expiresAt;

    public Session(Clock clock, long lifetime) {
        this.clock = clock;
        this.lifetime = lifetime;
    }

    /** Gives the session a new token when it has none or its token has expired. */
    public synchronized void refresh() {
        long now = clock.currentTimeMillis();
        // With lifetime 1800000, a refresh at 1000 sets expiresAt to 1801000; earlier refreshes
        // keep the token, and one at exactly 1801000 replaces it.
        if (token == null || now >= expiresAt) {
            token = UUID.randomUUID().toString();
            expiresAt = now + lifetime;
        }
    }
}
