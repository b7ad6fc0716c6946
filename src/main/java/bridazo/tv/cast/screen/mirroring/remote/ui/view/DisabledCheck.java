/*
 * Store component whose performInit step always returns false.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public final class DisabledCheck extends StoreComponent {
    public DisabledCheck(MeasurementStore measurementStore) {
        super(measurementStore);
    }
    @Override
    public final boolean performInit() {
        return false;
    }
}
