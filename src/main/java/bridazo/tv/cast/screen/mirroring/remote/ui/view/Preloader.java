package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;

/** Sets up ad preloading before any screen opens. */
public class Preloader {
    public static AdConfig config;

    public static void init(Context context, AdConfig adConfig) {
        config = adConfig;
        ActivityNavigator.getInstance().preloadCount = adConfig.preloadCount;
    }
}
