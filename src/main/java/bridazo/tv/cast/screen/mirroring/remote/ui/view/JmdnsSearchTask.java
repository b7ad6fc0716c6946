package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Starts searching for the stack's mDNS services. */
public class JmdnsSearchTask implements Runnable {
    public final JmdnsManager2 jmdns;

    public JmdnsSearchTask(JmdnsManager2 jmdns) {
        this.jmdns = jmdns;
    }

    @Override
    public void run() {
        jmdns.search();
    }
}
