/*
 * Reads the mDNS discovery switch from the shared settings file through PrefUtils.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;

import bridazo.tv.cast.screen.mirroring.remote.common.MyApp;

/** The discovery settings of the app. */
public class Preferences {
    public static final String KEY_JMDNS_ENABLED = "jmdns_enabled";

    /** Whether mDNS discovery runs; on unless the setting turns it off. */
    public boolean isJmdnsEnabled() {
        Context context = MyApp.appContext;
        // Before the app context is set the answer is true, the same as the default when the key
        // was never stored.
        return context == null || PrefUtils.getBoolean(context, KEY_JMDNS_ENABLED, true);
    }
}
