/*
 * Wraps another FinishCallback and forwards onFinish to it unchanged; a null action makes onFinish
 * throw NullPointerException.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Runs what follows the back-to-home interstitial, once it is over or at once when none shows. */
public class AdCloseCallback implements FinishCallback {
    public final FinishCallback action;

    public AdCloseCallback(FinishCallback action) {
        this.action = action;
    }

    @Override
    public void onFinish() {
        action.onFinish();
    }
}
