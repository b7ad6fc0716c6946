package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * Marker for one end of a connection; every TokenCredentials is one.
 */
public interface ServerEndpoint {
}
