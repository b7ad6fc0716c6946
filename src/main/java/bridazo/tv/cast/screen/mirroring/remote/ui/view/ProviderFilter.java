/*
 * Filters candidates, first by class and then by individual field info.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public interface ProviderFilter {
    public boolean acceptsType(Class<?> type);
    public boolean accepts(FieldInfo provider);
}
