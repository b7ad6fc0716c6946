/*
 * A Runnable that closes the JmDNS instance, so a later start creates a new one.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Stops mDNS. */
public class JmdnsStopTask implements Runnable {
    public final JmdnsExplorer jmdns;

    public JmdnsStopTask(JmdnsExplorer jmdns) {
        this.jmdns = jmdns;
    }

    @Override
    public void run() {
        jmdns.stop();
    }
}
