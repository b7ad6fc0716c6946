/*
 * Immutable event record with a key, tag, origin, timestamp and payload. Key and origin pass
 * through checkNotEmpty and payload through checkNotNull, while tag is stored unchecked.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public final class EventRecord {

    public final String key;
    public final String tag;
    public final String origin;
    public final long timestamp;
    public final Object payload;

    public EventRecord(String key, String tag, String origin, long timestamp, Object payload) {
        Preconditions.checkNotEmpty(key);
        Preconditions.checkNotEmpty(origin);
        Preconditions.checkNotNull(payload);
        this.key = key;
        this.tag = tag;
        this.origin = origin;
        this.timestamp = timestamp;
        this.payload = payload;
    }
}
