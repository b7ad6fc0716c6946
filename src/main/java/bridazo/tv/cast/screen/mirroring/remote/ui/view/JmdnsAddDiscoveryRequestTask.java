package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Searches for as long as a discovery request asks. */
public class JmdnsAddDiscoveryRequestTask implements Runnable {
    public final JmdnsManager2 jmdns;
    public final DiscoverRequest request;

    public JmdnsAddDiscoveryRequestTask(JmdnsManager2 jmdns, DiscoverRequest request) {
        this.jmdns = jmdns;
        this.request = request;
    }

    @Override
    public void run() {
        jmdns.addDiscoveryRequest(request);
    }
}
