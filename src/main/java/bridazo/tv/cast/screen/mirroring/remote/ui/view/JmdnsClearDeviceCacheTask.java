package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Drops the found devices. */
public class JmdnsClearDeviceCacheTask implements Runnable {
    public final JmdnsManager2 jmdns;

    public JmdnsClearDeviceCacheTask(JmdnsManager2 jmdns) {
        this.jmdns = jmdns;
    }

    @Override
    public void run() {
        jmdns.clearDeviceCache();
    }
}
