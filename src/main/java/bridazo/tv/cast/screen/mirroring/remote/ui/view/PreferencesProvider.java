package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.flags.zze;

/**
 * Class containing static utility methods for shared preferences
 */
public final class PreferencesProvider {

    // Shared instance of shared preferences
    public static SharedPreferences preferences = null;

    /**
     * Get shared preferences
     */
    public static SharedPreferences getPreferences(Context context)
            throws Exception {
        // Locks on SharedPreferences.class. The first caller's context creates the instance. If
        // the callable throws, preferences stays null and the next call retries.
        synchronized (SharedPreferences.class) {
            if (preferences == null) {
                preferences = zze.zza(new PreferencesCallable(context));
            }

            return preferences;
        }
    }

}
