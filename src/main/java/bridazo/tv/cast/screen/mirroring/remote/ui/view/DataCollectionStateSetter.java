/*
 * Runnable that writes a new default data-collection flag to the owner's measurement object and
 * logs when that flag was already set or when the effective state disagrees with it. It then calls
 * owner.update.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public final class DataCollectionStateSetter implements Runnable {
    public final SessionManager owner;
    public final boolean enabled;

    public DataCollectionStateSetter(SessionManager sessionMeasurement, boolean enabled) {
        owner = sessionMeasurement;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        // Both values are read before the write so the checks below can compare the old state with
        // the new one.
        boolean wasEnabled = owner.measurement.isEnabled();
        boolean wasDefaultEnabled = owner.measurement.isDefaultCollectionEnabled();
        owner.measurement.defaultCollectionEnabled = enabled;
        if (wasDefaultEnabled == enabled) {
            owner.measurement.getLog().verbose.log("Default data collection state already set to", enabled);
        }
        // Logs when the write did not change the enabled state, or when the enabled state now
        // differs from the default flag.
        if (owner.measurement.isEnabled() == wasEnabled || owner.measurement.isEnabled() != owner.measurement.isDefaultCollectionEnabled()) {
            owner.measurement.getLog().info.log("Default data collection is different than actual status", enabled, wasEnabled);
        }
        owner.update();
    }
}
