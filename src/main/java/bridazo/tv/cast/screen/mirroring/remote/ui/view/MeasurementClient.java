/*
 * Pairs a measurement host with one app identity, created with the client and returned as the same
 * object by every getAppIdentity call.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A client of the measurement app that knows the app's identity. */
public class MeasurementClient {
    public final AppMeasurementHost app;
    private final AppIdentity identity = new AppIdentity();

    public MeasurementClient(AppMeasurementHost app) {
        this.app = app;
    }

    public AppIdentity getAppIdentity() {
        return identity;
    }
}
