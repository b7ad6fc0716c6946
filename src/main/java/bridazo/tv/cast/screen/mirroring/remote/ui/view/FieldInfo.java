/*
 * Pairs a field's name with its Java class. Both values are fixed at construction.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A field's name and type, as a ProviderFilter judges it. */
public final class FieldInfo {
    public final String name;
    public final Class<?> type;

    public FieldInfo(String name, Class<?> type) {
        this.name = name;
        this.type = type;
    }
}
