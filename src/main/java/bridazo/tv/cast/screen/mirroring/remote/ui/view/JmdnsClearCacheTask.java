package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Clears the found records. */
public class JmdnsClearCacheTask implements Runnable {
    public final JmdnsManager2 jmdns;

    public JmdnsClearCacheTask(JmdnsManager2 jmdns) {
        this.jmdns = jmdns;
    }

    @Override
    public void run() {
        jmdns.clearCache();
    }
}
