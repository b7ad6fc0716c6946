package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * The server's answer to a client's WebSocket handshake.
 */
public interface ServerHandshakeResponse {
}
