package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Options for a channel that a TransportBridge opens. */
public interface ChannelOptions {
}
