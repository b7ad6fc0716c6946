/*
 * Stores the measurement id; checkInitialized throws IllegalStateException until initialize has
 * run.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The app's measurement id. */
public final class AppIdentity {
    public volatile String appId;
    private volatile boolean initialized;

    public void initialize(String appId) {
        this.appId = appId;
        // The flag is written after appId, so a thread that sees initialized true also sees the
        // id.
        initialized = true;
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("App identity not initialized");
        }
    }
}
