/*
 * Decides from AppUtils.isProUser alone, so every screen gets the same answer at any given moment.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.app.Activity;

/** Whether a screen shows ads: every screen does, unless the user is pro. */
public class AdPolicy {
    public static boolean isAdsEnabled(Activity activity) {
        return !AppUtils.isProUser();
    }
}
