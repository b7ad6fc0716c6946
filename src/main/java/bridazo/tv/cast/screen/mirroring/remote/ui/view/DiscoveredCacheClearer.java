/*
 * Runnable that empties the owner's discovered cache when the owner is enabled, and otherwise only
 * logs an out-of-order error.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public class DiscoveredCacheClearer implements Runnable {
    public final JmdnsManager owner;

    public DiscoveredCacheClearer(JmdnsManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.enabled) {
            owner.discoveredCache.clear();
        } else {
            LogUtil.error("JmdnsManager", "Out of Order clearDiscoveredCache call. This should not happen", null);
        }
    }

}
