/*
 * Only keeps a reference to the measurement store it was built with.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Where store queries come from. */
public final class RequestSource {
    public final MeasurementStore store;

    public RequestSource(MeasurementStore store) {
        this.store = store;
    }
}
