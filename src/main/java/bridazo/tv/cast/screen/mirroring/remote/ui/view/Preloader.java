/*
 * init must run first: it stores the config and copies its preload count to the navigator, which
 * preload then reads.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Sets up ad preloading before any screen opens. */
public class Preloader {
    public static AdConfig config;

    public static void init(Context context, AdConfig adConfig) {
        config = adConfig;
        ActivityNavigator.getInstance().preloadCount = adConfig.preloadCount;
    }

    /** Loads the units registered so far, preloadCount times; none before the splash registers them. */
    public static void preload(Context context) {
        ActivityNavigator navigator = ActivityNavigator.getInstance();
        List<AdUnit> units = new ArrayList<>();
        // Merges every screen's units into one list, so a unit registered for two screens is
        // loaded for each of them.
        for (List<AdUnit> screenUnits : navigator.preloadMap.values()) {
            units.addAll(screenUnits);
        }
        // Passes the same list each time, and a preloadCount of 0 or less loads nothing.
        for (int i = 0; i < navigator.preloadCount; i++) {
            navigator.preload(context, units);
        }
    }
}
