/*
 * Binds one Activity to a helper that is made only through create; the helper holds the activity
 * and does no ad work itself.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.app.Activity;

/** The ad state of one screen; the screen's units are preloaded by BaseActivity. */
public class AdHelper {
    public final Activity activity;

    private AdHelper(Activity activity) {
        this.activity = activity;
    }

    public static AdHelper create(Activity activity) {
        return new AdHelper(activity);
    }
}
