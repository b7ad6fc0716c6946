/*
 * Static helpers: a null check that names the argument, and a copy from an array into a list.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Small checks and conversions. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Returns the value; a null one throws IllegalArgumentException naming it. */
    public static <T> T checkValue(T value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " must not be null");
        }
        return value;
    }

    public static <T> List<T> toCollection(T[] values) {
        // Wrapping Arrays.asList in a new ArrayList gives a list that can grow and shrink. A null
        // array throws NullPointerException.
        return new ArrayList<>(Arrays.asList(values));
    }
}
