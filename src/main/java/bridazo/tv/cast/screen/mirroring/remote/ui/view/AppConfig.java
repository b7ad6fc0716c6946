package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** What an app hands to billing about itself; MyApp.MyAppConfig is the app's. */
public interface AppConfig {
}
