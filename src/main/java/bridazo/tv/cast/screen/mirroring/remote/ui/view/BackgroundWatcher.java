/*
 * Holds only the Listener callback, which is told true or false as the app's background state
 * changes.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Watches the app's background state. */
public final class BackgroundWatcher {
    private BackgroundWatcher() {
    }

    public interface Listener {
        void onStateChanged(boolean background);
    }
}
