/*
 * Wraps a discovery request as a Runnable so an executor thread can run addDiscoveryRequest, which
 * blocks for the request's timeout while it lists services.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Searches for as long as a discovery request asks. */
public class JmdnsAddDiscoveryRequestTask implements Runnable {
    public final JmdnsExplorer jmdns;
    public final DiscoverRequest request;

    public JmdnsAddDiscoveryRequestTask(JmdnsExplorer jmdns, DiscoverRequest request) {
        this.jmdns = jmdns;
        this.request = request;
    }

    @Override
    public void run() {
        jmdns.addDiscoveryRequest(request);
    }
}
