/*
 * A Runnable that registers the explorer for the service type again through search, which does
 * nothing before start.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Starts searching for the stack's mDNS services. */
public class JmdnsSearchTask implements Runnable {
    public final JmdnsExplorer jmdns;

    public JmdnsSearchTask(JmdnsExplorer jmdns) {
        this.jmdns = jmdns;
    }

    @Override
    public void run() {
        jmdns.search();
    }
}
