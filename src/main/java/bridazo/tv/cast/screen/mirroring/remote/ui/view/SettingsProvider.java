package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The settings a ContextRegistry is given. */
public interface SettingsProvider {
}
