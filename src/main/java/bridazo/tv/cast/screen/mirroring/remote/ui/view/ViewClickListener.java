/*
 * Handles a click on one icon of the cast screen by calling back into the activity it was built
 * with; the action code, fixed at construction, picks what the click does.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.view.View;

import bridazo.tv.cast.screen.mirroring.remote.ui.activity.CastToActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.activity.PremiumActivity;

/** The device screen's back (0) and premium (1) icons. */
public class ViewClickListener implements View.OnClickListener {
    public final int action;
    public final CastToActivity activity;

    public ViewClickListener(int action, CastToActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any value but 0, not only 1, opens the premium screen.
        if (action == 0) {
            activity.onBackPressed();
        } else {
            activity.navigateTo(PremiumActivity.class);
        }
    }
}
