/*
 * Wraps a Class. Equality is by identity because equals is not overridden, and toString prints the
 * class name.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A dependency on a class. */
public final class Dependency<T> {
    public final Class<T> type;

    public Dependency(Class<T> type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
