package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public final class DataCollectionStateSetter implements Runnable {
    public final SessionManager owner;
    public final boolean enabled;

    public DataCollectionStateSetter(SessionManager sessionMeasurement, boolean z) {
        owner = sessionMeasurement;
        this.enabled = z;
    }

    @Override
    public final void run() {
        // Both flags are read before the new default is written, so the logs can compare the old
        // and new states.
        boolean z = owner.measurement.isEnabled();
        boolean w = owner.measurement.isDefaultCollectionEnabled();
        owner.measurement.defaultCollectionEnabled = enabled;
        if (w == enabled) {
            owner.measurement.getLog().verbose.log("Default data collection state already set to", enabled);
        }
        if (owner.measurement.isEnabled() == z || owner.measurement.isEnabled() != owner.measurement.isDefaultCollectionEnabled()) {
            owner.measurement.getLog().info.log("Default data collection is different than actual status", enabled, z);
        }
        // Applies the stored default after the state checks.
        owner.update();
    }
}
