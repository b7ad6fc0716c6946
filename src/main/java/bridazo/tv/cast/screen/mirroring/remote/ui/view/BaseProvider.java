/*
 * Wraps a name; of makes a new instance on each call, and equality is by identity.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A named provider. */
public class BaseProvider {
    public final String name;

    public BaseProvider(String name) {
        this.name = name;
    }

    /** The plain provider of that name. */
    public static BaseProvider of(String name) {
        return new BaseProvider(name);
    }
}
