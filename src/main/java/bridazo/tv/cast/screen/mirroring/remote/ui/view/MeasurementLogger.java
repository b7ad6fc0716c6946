/*
 * Wraps android.util.Log in five levels that all write under the tag "Measurement".
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.util.Log;

/** The measurement's log levels, each writing the message and its values to android.util.Log. */
public final class MeasurementLogger {
    public final Level error = new Level(Log.ERROR);
    public final Level warning = new Level(Log.WARN);
    public final Level info = new Level(Log.INFO);
    public final Level debug = new Level(Log.DEBUG);
    public final Level verbose = new Level(Log.VERBOSE);

    public static final class Level {
        public static final String TAG = "Measurement";
        /**
         * The android.util.Log priority constant that this level writes with.
         */
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, TAG, message);
        }

        public void log(String message, Object value) {
            // Values are joined by string concatenation, so a null prints as "null". log("Failed",
            // e) writes "Failed: " followed by e's toString.
            Log.println(priority, TAG, message + ": " + value);
        }

        public void log(String message, Object value, Object value2) {
            Log.println(priority, TAG, message + ": " + value + ", " + value2);
        }
    }
}
