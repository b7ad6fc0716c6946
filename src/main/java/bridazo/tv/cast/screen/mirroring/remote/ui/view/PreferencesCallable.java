/*
 * Wraps opening the feature_flags preferences as a Callable, so the open can run wherever a
 * Callable is accepted.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;

/** Opens the context's flag preferences. */
public final class PreferencesCallable implements Callable<SharedPreferences> {
    public static final String PREFS_NAME = "feature_flags";
    public final Context context;

    public PreferencesCallable(Context context) {
        this.context = context;
    }

    @Override
    public SharedPreferences call() {
        // This file is separate from PrefUtils.PREFS_NAME, and private mode keeps it to this app.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
