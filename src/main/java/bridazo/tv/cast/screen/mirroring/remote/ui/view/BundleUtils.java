/*
 * Copies a ScreenInfo's name, class name and id into a Bundle under the keys _sn, _sc and _si.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Bundle;

/** Helpers for event bundles. */
public final class BundleUtils {
    private BundleUtils() {
    }

    /** Puts the screen's name, class and id into the bundle, keeping values there unless overwrite. */
    public static void putEventTime(ScreenInfo screen, Bundle bundle, boolean overwrite) {
        // A null screen leaves the bundle unchanged.
        if (screen == null) {
            return;
        }
        // Without overwrite, each key is written only when absent, so a value already present
        // wins. Each key is checked on its own.
        if (overwrite || !bundle.containsKey("_sn")) {
            bundle.putString("_sn", screen.name);
        }
        if (overwrite || !bundle.containsKey("_sc")) {
            bundle.putString("_sc", screen.className);
        }
        if (overwrite || !bundle.containsKey("_si")) {
            bundle.putLong("_si", screen.id);
        }
    }
}
