package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * The WebSocket protocol draft a handshake is read under.
 */
public abstract class Draft {
}
