package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * Base class of the WebSocket handshakes.
 */
public class BaseHandshake {
}
