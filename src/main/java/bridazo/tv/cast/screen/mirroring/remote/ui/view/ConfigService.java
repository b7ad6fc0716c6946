/*
 * Looks up flag values by session token and flag key in the config's valueSource.
 * ConfigFlag.resolve falls back to each flag's default.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Flag values for a session, read from the app's MeasurementConfig. */
public final class ConfigService {
    public final MeasurementConfig config;

    public ConfigService(MeasurementConfig config) {
        this.config = config;
    }

    /** The flag's value stored for the session token, or the flag's default. */
    public Object fetch(String token, ConfigFlag<?> flag) {
        // A null from getValue means nothing is stored, so resolve returns the flag's default.
        return flag.resolve(config.valueSource.getValue(token, flag.key));
    }
}
