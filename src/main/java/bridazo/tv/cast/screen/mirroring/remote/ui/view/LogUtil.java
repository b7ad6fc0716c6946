/*
 * Forwards each level to the matching android.util.Log call with a tag, a message and a throwable.
 * The throwable may be null, and then no stack trace is added.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.util.Log;

/** Debug and warning logs through android.util.Log. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void debug(String tag, String message, Throwable error) {
        Log.d(tag, message, error);
    }

    public static void info(String tag, String message, Throwable error) {
        Log.i(tag, message, error);
    }

    public static void warning(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
