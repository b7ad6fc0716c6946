/*
 * Handles a click on one option in the speed popup. It applies its fixed speed to the controller,
 * refreshes the highlight on the three option labels, and dismisses the controller's popup. That
 * dismissal fires the controller's dismiss listener, which restarts playback.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles one speed option in the popup. Type 0 is half, 1 is normal and 2 is double; any other
 * type throws NullPointerException.
 */
public final class SpeedOptionListener implements View.OnClickListener {
    public final MediaPlayerControllerView controller;
    public final TextView speedHalf;
    public final TextView speedOne;
    public final TextView speedTwo;
    /**
     * Set once at construction; picks the branch that onClick runs.
     */
    public final int type;

    public SpeedOptionListener(int type, MediaPlayerControllerView controller, TextView speedHalf, TextView speedOne, TextView speedTwo) {
        this.type = type;
        this.controller = controller;
        this.speedHalf = speedHalf;
        this.speedOne = speedOne;
        this.speedTwo = speedTwo;
    }

    @Override
    public final void onClick(View view) {
        // Case 0 has no body, so it falls out of the switch into the half-speed code that follows.
        switch (this.type) {
            default: {
                throw null;
            }
            case 2: {
                MediaPlayerControllerView.updateSpeed(this.controller, this.controller.SPEED_DOUBLE);
                this.controller.updateSpeedButtons(this.speedHalf, this.speedOne, this.speedTwo);
                // Dismissing comes last, so the controller's dismiss listener runs after the new
                // speed and highlight are already in place.
                PopupWindow popupWindow = this.controller.speedPopup;
                Intrinsics.checkNotNull(popupWindow);
                popupWindow.dismiss();
                return;
            }
            case 1: {
                MediaPlayerControllerView.updateSpeed(this.controller, this.controller.SPEED_NORMAL);
                this.controller.updateSpeedButtons(this.speedHalf, this.speedOne, this.speedTwo);
                PopupWindow popupWindow = this.controller.speedPopup;
                Intrinsics.checkNotNull(popupWindow);
                popupWindow.dismiss();
                return;
            }
            case 0: 
        }
        MediaPlayerControllerView.updateSpeed(this.controller, this.controller.SPEED_HALF);
        this.controller.updateSpeedButtons(this.speedHalf, this.speedOne, this.speedTwo);
        PopupWindow popupWindow = this.controller.speedPopup;
        Intrinsics.checkNotNull(popupWindow);
        popupWindow.dismiss();
    }
}
