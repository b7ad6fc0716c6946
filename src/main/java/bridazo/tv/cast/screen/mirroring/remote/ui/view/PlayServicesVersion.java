/*
 * Holds one constant, and the private constructor keeps the class from being instantiated.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The API version that new service requests carry. */
public final class PlayServicesVersion {
    public static final int VERSION_CODE = 1;

    private PlayServicesVersion() {
    }
}
