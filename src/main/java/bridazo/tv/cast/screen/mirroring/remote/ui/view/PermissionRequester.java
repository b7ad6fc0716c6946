/*
 * Asks for all three permissions in one request, and the activity gets the answers back afterwards
 * in its result callback.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Asks for the storage and location permissions that the home screen's features need. */
public class PermissionRequester {
    /**
     * The results arrive in this same order, so grantResults index 0 belongs to storage and
     * indexes 1 and 2 to location.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** Request code 0 is the one MainActivity.onRequestPermissionsResult handles. */
    public static void request(Activity activity) {
        ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
    }
}
