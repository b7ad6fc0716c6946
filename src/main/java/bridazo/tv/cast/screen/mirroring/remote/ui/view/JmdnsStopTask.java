package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Stops mDNS. */
public class JmdnsStopTask implements Runnable {
    public final JmdnsManager2 jmdns;

    public JmdnsStopTask(JmdnsManager2 jmdns) {
        this.jmdns = jmdns;
    }

    @Override
    public void run() {
        jmdns.stop();
    }
}
