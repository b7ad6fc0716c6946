package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * A handshake response being built.
 */
public class HandshakeBuilder extends BaseHandshake implements HandshakeResponse {
}
