/*
 * Declares measurement config flags, each with its key and the default it falls back to. Session
 * resume is off by default, while app instance id consent, background sessions and session time
 * are on.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The measurement flags that the files read. */
public final class FeatureFlags {
    public static final ConfigFlag<Boolean> SESSION_RESUME = new ConfigFlag<>("measurement.session_resume", false);
    public static final ConfigFlag<Boolean> APP_INSTANCE_ID_CONSENT = new ConfigFlag<>("measurement.app_instance_id_consent", true);
    public static final ConfigFlag<Boolean> BACKGROUND_SESSION_ENABLED = new ConfigFlag<>("measurement.background_session", true);
    public static final ConfigFlag<Boolean> SESSION_TIME_ENABLED = new ConfigFlag<>("measurement.session_time", true);
    /**
     * The default of 1800000 ms is 30 minutes.
     */
    public static final ConfigFlag<Long> SESSION_TIMEOUT_MS = new ConfigFlag<>("measurement.session_timeout_ms", 1800000L);
    public static final ConfigFlag<Double> DOUBLE_FLAG = new ConfigFlag<>("measurement.double_flag", 1.0);
    public static final ConfigFlag<String> CONFIG_FETCH_FLAG = new ConfigFlag<>("measurement.config_fetch", "");

    /**
     * The class holds only static flags, and the private constructor keeps it from being
     * instantiated.
     */
    private FeatureFlags() {
    }
}
