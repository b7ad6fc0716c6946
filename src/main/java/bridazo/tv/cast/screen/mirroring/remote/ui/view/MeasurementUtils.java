/*
 * Holds static checks on measurement values; it cannot be instantiated.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.regex.Pattern;

/** Checks on measurement values. */
public final class MeasurementUtils {
    private static final Pattern NUMBER = Pattern.compile("[+-]?[0-9]+(\\.[0-9]+)?");

    private MeasurementUtils() {
    }

    /** True for a plain decimal number such as "-1.5". */
    public static boolean isNumber(String value) {
        // matches tests the whole string. "+3" and "-1.5" pass, while "1.", ".5" and "1e3" fail.
        return value != null && NUMBER.matcher(value).matches();
    }
}
