/*
 * A Runnable that calls clearDeviceCache, which reports every cached device as lost and forgets
 * the resolved services.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Drops the found devices. */
public class JmdnsClearDeviceCacheTask implements Runnable {
    public final JmdnsExplorer jmdns;

    public JmdnsClearDeviceCacheTask(JmdnsExplorer jmdns) {
        this.jmdns = jmdns;
    }

    @Override
    public void run() {
        jmdns.clearDeviceCache();
    }
}
