/*
 * Runs when the rating dialog is dismissed. It first records a preference flag, then makes the
 * controller activity take its back-navigation path.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import bridazo.tv.cast.screen.mirroring.remote.common.MyApp;
import bridazo.tv.cast.screen.mirroring.remote.ui.activity.ControllerActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.dialog.RatingDialog;

/** Once the rating prompt after a cast closes, it is not offered again and the screen leaves. */
public class RatingCallback implements RatingDialog.RatingDismissListener {
    public final ControllerActivity activity;

    public RatingCallback(ControllerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        // Stores true under DISPLAY_RATE_AFTER_CAST through the app-wide context before the
        // activity leaves, so the flag is written whichever way the dialog closed.
        PrefUtils.putBoolean(MyApp.appContext, "DISPLAY_RATE_AFTER_CAST", true);
        ControllerActivity.handleBackFrom(activity);
    }
}
