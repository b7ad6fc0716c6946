package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A request that a TransportBridge builds. */
public interface TransportRequest {
}
