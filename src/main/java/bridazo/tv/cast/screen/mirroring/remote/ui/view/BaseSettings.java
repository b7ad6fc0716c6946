package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The base of the settings objects. */
public class BaseSettings {
}
