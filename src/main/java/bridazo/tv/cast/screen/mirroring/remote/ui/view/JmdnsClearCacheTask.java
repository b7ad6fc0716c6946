/*
 * A Runnable that empties the discovered cache through clearCache, so that work can be queued on
 * an executor.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Clears the found records. */
public class JmdnsClearCacheTask implements Runnable {
    public final JmdnsExplorer jmdns;

    public JmdnsClearCacheTask(JmdnsExplorer jmdns) {
        this.jmdns = jmdns;
    }

    @Override
    public void run() {
        jmdns.clearCache();
    }
}
