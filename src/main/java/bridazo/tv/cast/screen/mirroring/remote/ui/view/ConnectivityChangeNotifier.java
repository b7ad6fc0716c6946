/*
 * Runnable that passes the request's network state to every explorer in the ExplorerRegistry
 * singleton.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Gives each registered explorer the network state of a request. */
public class ConnectivityChangeNotifier implements Runnable {
    public final NetworkStateChangeListener listener;
    public final SyncBroadcastRequest request;

    public ConnectivityChangeNotifier(NetworkStateChangeListener listener, SyncBroadcastRequest request) {
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void run() {
        // Every explorer gets the same state object, in the iteration order of the explorers map.
        for (Explorer explorer : ExplorerRegistry.getInstance().explorers.values()) {
            explorer.onNetworkEvent(request.state);
        }
    }
}
