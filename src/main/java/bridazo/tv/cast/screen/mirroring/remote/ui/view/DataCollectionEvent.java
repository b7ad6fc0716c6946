/*
 * An immutable event carrying one flag, handed to subscribers such as DataCollectionHandler.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Data collection was turned on or off. */
public final class DataCollectionEvent {
    public final boolean enabled;

    public DataCollectionEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
