/*
 * Forwards onFinish straight to the wrapped callback and adds no logic of its own; a null callback
 * makes onFinish throw.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Runs the wrapped callback once the interstitial has closed, or at once when none shows. */
public class AdCloseListener implements FinishCallback {
    public final FinishCallback callback;

    public AdCloseListener(FinishCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
