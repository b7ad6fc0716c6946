/*
 * A flag key paired with the default to use when no value is stored.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A named flag with a default. */
public final class ConfigFlag<V> {
    public final String key;
    public final V defaultValue;

    public ConfigFlag(String key, V defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /** The value given, or the default when it is null. */
    @SuppressWarnings("unchecked")
    public V resolve(Object value) {
        // The cast is unchecked, so a stored value of the wrong type fails only where the result
        // is used.
        return value == null ? defaultValue : (V) value;
    }
}
