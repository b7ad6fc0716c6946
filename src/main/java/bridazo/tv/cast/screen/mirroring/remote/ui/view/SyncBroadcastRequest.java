package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The network state at one moment. */
public class SyncBroadcastRequest {
    public final NetworkPreferences state;

    public SyncBroadcastRequest(NetworkPreferences state) {
        this.state = new NetworkPreferences(state);
    }
}
