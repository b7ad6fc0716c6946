/*
 * Holds one eagerly built Preferences in a single instance reached through getInstance, so all
 * callers share it.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The app-wide parts that discovery reads. */
public class AppComponents {
    private static final AppComponents INSTANCE = new AppComponents();

    public final Preferences preferences = new Preferences();

    public static AppComponents getInstance() {
        return INSTANCE;
    }
}
