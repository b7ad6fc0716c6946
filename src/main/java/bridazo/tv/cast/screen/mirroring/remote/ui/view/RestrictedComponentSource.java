/*
 * Answers a lookup by scanning its components in order and returning the first one that is an
 * instance of the asked type. When two components match, the earlier argument wins.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Gives only the components it was built with, by type; null for any other type. */
public final class RestrictedComponentSource implements ComponentSource {
    private final Object[] components;

    public RestrictedComponentSource(Object... components) {
        this.components = components;
    }

    @Override
    public <T> T get(Class<T> type) {
        // Subtypes match as well, so asking for Object returns the first component.
        for (Object component : components) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
        }
        return null;
    }
}
