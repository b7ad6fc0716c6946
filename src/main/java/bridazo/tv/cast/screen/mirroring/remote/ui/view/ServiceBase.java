package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * Marker for a service that the app offers to other devices.
 */
public interface ServiceBase {
}
