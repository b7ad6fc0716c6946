/*
 * Exposes the resource descriptor that a handshake request names.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * What a WebSocket handshake asks for.
 */
public interface HandshakeData {
    String getResourceDescriptor();
}
