package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.app.Application;

/** The application's base: MyApp builds on it. */
public class BaseApplication extends Application {
}
