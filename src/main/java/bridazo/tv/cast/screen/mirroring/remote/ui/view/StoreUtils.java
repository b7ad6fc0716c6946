/*
 * Tries the store's market URI first and falls back to the web page only when no activity can
 * handle that URI.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/** Opens the app's page in the store, or in the browser when no store app is there. */
public class StoreUtils {
    public static void openAppPage(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // If no activity can handle this either, the second ActivityNotFoundException reaches
            // the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
