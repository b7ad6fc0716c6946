package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * The answer a server gives to a WebSocket handshake.
 */
public interface HandshakeResponse {
}
