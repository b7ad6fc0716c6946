/*
 * Helpers for reading the answers to a permission request: one checks that every permission was
 * granted, the other whether a rationale may still be shown.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

/** Reads the outcome of a permission request. */
public class PermissionUtils {
    /**
     * An empty grantResults array gives true, since none of its entries is a denial.
     */
    public static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** False when none of them would show a rationale: the user chose never to be asked. */
    public static boolean shouldShowRationale(Activity activity, String[] permissions) {
        // One permission that still shows a rationale is enough for true; an empty array gives
        // false.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
