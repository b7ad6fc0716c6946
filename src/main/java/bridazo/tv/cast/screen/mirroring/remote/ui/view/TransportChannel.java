package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A transport that a TransportBridge opens over another one. */
public abstract class TransportChannel extends ByteTransport {
}
