package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * Marker for one end of a connection; every ByteTransport is one.
 */
public interface ServerEndpoint {
}
