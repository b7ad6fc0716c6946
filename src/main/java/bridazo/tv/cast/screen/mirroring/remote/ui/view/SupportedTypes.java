package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The classes that a described service supports. */
public class SupportedTypes {
    public final Class<?>[] classes;

    public SupportedTypes(Class<?>[] classes) {
        this.classes = classes == null ? new Class<?>[0] : classes.clone();
    }
}
