/*
 * A Runnable that unregisters the explorer from the service type and leaves the JmDNS instance
 * open.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Stops searching. */
public class JmdnsStopSearchTask implements Runnable {
    public final JmdnsExplorer jmdns;

    public JmdnsStopSearchTask(JmdnsExplorer jmdns) {
        this.jmdns = jmdns;
    }

    @Override
    public void run() {
        jmdns.stopSearch();
    }
}
