/*
 * Reads measurement flags from a private SharedPreferences file through one ValueSource built at
 * construction. isEnabled and getLong only parse the strings that source returns, and fall back to
 * a flag's default when none is stored.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The measurement flags. A flag's value is the one stored for its key (under the app id when one is
 * given), parsed; otherwise it is the flag's default.
 */
public final class MeasurementConfig {
    public static final String PREFERENCES = "measurement_config";
    private static final ConfigFlag<Boolean> DISABLED = new ConfigFlag<>("measurement.disabled", false);
    private static final ConfigFlag<Boolean> SESSION_RESET = new ConfigFlag<>("measurement.session_reset", false);

    public final ValueSource valueSource;

    public MeasurementConfig(Context context) {
        SharedPreferences stored = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // Key "measurement.disabled" is read as is without an app id, and as
        // "a/measurement.disabled" under app id "a".
        valueSource = (appId, key) -> stored.getString(appId == null ? key : appId + "/" + key, null);
    }

    public boolean isEnabled(ConfigFlag<Boolean> flag) {
        // Boolean flags never use an app id. parseBoolean never throws, so any stored text other
        // than "true", in any case, gives false.
        String value = valueSource.getValue(null, flag.key);
        return flag.resolve(value == null ? null : Boolean.parseBoolean(value));
    }

    public long getLong(String appId, ConfigFlag<Long> flag) {
        String value = valueSource.getValue(appId, flag.key);
        try {
            return flag.resolve(value == null ? null : Long.parseLong(value));
        } catch (NumberFormatException e) {
            return flag.resolve(null);
        }
    }

    public boolean isSessionResetEnabled() {
        return isEnabled(SESSION_RESET);
    }

    public boolean isDisabled() {
        return isEnabled(DISABLED);
    }

    public interface ValueSource {
        /** The stored string, or null. */
        String getValue(String appId, String key);
    }
}
