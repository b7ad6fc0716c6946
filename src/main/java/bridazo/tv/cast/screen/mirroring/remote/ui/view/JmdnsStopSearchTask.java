package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Stops searching. */
public class JmdnsStopSearchTask implements Runnable {
    public final JmdnsManager2 jmdns;

    public JmdnsStopSearchTask(JmdnsManager2 jmdns) {
        this.jmdns = jmdns;
    }

    @Override
    public void run() {
        jmdns.stopSearch();
    }
}
