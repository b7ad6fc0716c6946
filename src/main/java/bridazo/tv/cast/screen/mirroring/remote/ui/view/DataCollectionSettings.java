/*
 * Holds one mutable flag, set at construction and changed in place afterwards by whoever holds the
 * object.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The app's default for data collection; read and written under the object's lock. */
public final class DataCollectionSettings {
    public boolean defaultEnabled;

    public DataCollectionSettings(boolean defaultEnabled) {
        this.defaultEnabled = defaultEnabled;
    }
}
