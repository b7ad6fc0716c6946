/*
 * A Runnable that restarts the search through restartSearch; the filter it carries is only logged
 * there, not applied.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Searches again with a filter. */
public class JmdnsRestartSearchTask implements Runnable {
    public final JmdnsExplorer jmdns;
    public final ChannelFilter filter;

    public JmdnsRestartSearchTask(JmdnsExplorer jmdns, ChannelFilter filter) {
        this.jmdns = jmdns;
        this.filter = filter;
    }

    @Override
    public void run() {
        jmdns.restartSearch(filter);
    }
}
