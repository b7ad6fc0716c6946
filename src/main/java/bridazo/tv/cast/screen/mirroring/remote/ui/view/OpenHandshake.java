package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * The handshake that opened a WebSocket connection.
 */
public interface OpenHandshake {
}
