/*
 * Wraps a FinishCallback. Its onFinish only calls the wrapped action's onFinish and adds nothing
 * of its own.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Runs a home feature click's action once the home-click interstitial is over, or at once when none shows. */
public class ClickAdCallback implements FinishCallback {
    public final FinishCallback action;

    public ClickAdCallback(FinishCallback action) {
        this.action = action;
    }

    @Override
    public void onFinish() {
        action.onFinish();
    }
}
