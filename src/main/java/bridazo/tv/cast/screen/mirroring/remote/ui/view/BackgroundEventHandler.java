/*
 * Keeps the background transition posted to the host's main handler so that a return to the
 * foreground can take it back before it runs. onResume removes that transition and always clears
 * the field.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Handles the app going to the background. */
public final class BackgroundEventHandler {
    public final MainHandlerHost host;
    /** The background transition still waiting on the main handler, or null. */
    public volatile Runnable pending;

    public BackgroundEventHandler(MainHandlerHost host) {
        this.host = host;
    }

    /** Cancels a background event that is still pending. */
    public void onResume() {
        Runnable task = pending;
        if (task != null && host.mainHandler != null) {
            host.mainHandler.removeCallbacks(task);
        }
        pending = null;
    }
}
