/*
 * Reads the advertising identifier from the phone's ID content provider. getInstance must run
 * first, since it stores the application context that queryId uses, and it checks once whether the
 * provider can be reached. queryId then fills the shared static oaid field.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/** Client of the phone's ID content provider. */
public final class VivoIdManager {
    public static final String AUTHORITY = "com.vivo.vms.IdProvider";

    public static volatile VivoIdManager instance;
    public static Context appContext;
    public static boolean isSupported;
    public static volatile String oaid;
    public static OaidObserver oaidObserver;

    /** The one instance; it notes whether the provider can be reached. */
    public static VivoIdManager getInstance(Context context) {
        // Double-checked locking: the volatile instance lets later calls skip the lock, and the
        // inner check stops two racing threads from both building it.
        if (instance == null) {
            synchronized (VivoIdManager.class) {
                if (instance == null) {
                    appContext = context.getApplicationContext();
                    ContentProviderClient client =
                            appContext.getContentResolver().acquireContentProviderClient(AUTHORITY);
                    // Acquiring a client is only a reachability probe, so it is closed at once;
                    // nothing else in this class sets the flag again.
                    isSupported = client != null;
                    if (client != null) {
                        client.close();
                    }
                    instance = new VivoIdManager();
                }
            }
        }
        return instance;
    }

    /** Type 0 reads the OAID into oaid. */
    public void queryId(int type, String appId) {
        if (type != 0) {
            return;
        }
        Uri uri = Uri.parse("content://" + AUTHORITY + "/IdentifierId/OAID");
        try (Cursor cursor = appContext.getContentResolver().query(uri, null, null, null, null)) {
            // Only the first column of the first row is read; a null or empty cursor leaves oaid
            // at its earlier value.
            if (cursor != null && cursor.moveToFirst()) {
                oaid = cursor.getString(0);
            }
        }
    }
}
