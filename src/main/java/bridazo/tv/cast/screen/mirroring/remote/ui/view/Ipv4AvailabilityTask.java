/*
 * Runnable that logs confirmed IPv4 availability and then posts a ConnectivityChangeNotifier to
 * the listener's handler.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public class Ipv4AvailabilityTask implements Runnable {
    public final NetworkStateChangeListener owner;

    public Ipv4AvailabilityTask(NetworkStateChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LogUtil.info("NetworkStateChangeListener", "IPv4 address availability confirmed - posting connectivity change", null);
        NetworkStateChangeListener listener = this.owner;
        // networkState is read when this task runs and passed into the request. The notifier
        // itself runs later, on the handler.
        listener.handler.post(new ConnectivityChangeNotifier(listener, new SyncBroadcastRequest(listener.networkState)));
    }
}
