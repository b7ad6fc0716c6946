/*
 * A Runnable that starts mDNS on the given network config and sets the listener. A second run only
 * replaces the listener, because the instance already exists.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Starts mDNS, reporting to the listener. */
public class JmdnsStartTask implements Runnable {
    public final JmdnsExplorer jmdns;
    public final ExplorerListener listener;
    public final NetworkConfig config;

    public JmdnsStartTask(JmdnsExplorer jmdns, ExplorerListener listener, NetworkConfig config) {
        this.jmdns = jmdns;
        this.listener = listener;
        this.config = config;
    }

    @Override
    public void run() {
        jmdns.start(listener, config);
    }
}
