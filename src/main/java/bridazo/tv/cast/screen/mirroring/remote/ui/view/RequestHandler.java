package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Handles requests that arrive over a transport. */
public interface RequestHandler {
    /** The response that a TransportBridge prepares. */
    interface Response {
    }
}
