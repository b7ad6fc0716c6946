package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles one speed option in the popup. Type 0 is half, 1 is normal and 2 is double; any other
 * type throws NullPointerException. The fields are cast on click, so controller must be a
 * MediaPlayerControllerView and the options must be TextViews.
 */
public final class SpeedOptionListener implements View.OnClickListener {
    public final Object controller;
    public final Object speedHalf;
    public final Object speedOne;
    public final Object speedTwo;
    public final int type;

    public SpeedOptionListener(int type, Object controller, Object speedHalf, Object speedOne, Object speedTwo) {
        this.type = type;
        this.controller = controller;
        this.speedHalf = speedHalf;
        this.speedOne = speedOne;
        this.speedTwo = speedTwo;
    }

    /**
     * The order is: apply the speed, refresh the selection, then dismiss, which restarts playback
     * through the dismiss listener.
     */
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            default: {
                throw null;
            }
            case 2: {
                MediaPlayerControllerView.updateSpeed((MediaPlayerControllerView)this.controller, ((MediaPlayerControllerView)this.controller).SPEED_DOUBLE);
                ((MediaPlayerControllerView)this.controller).updateSpeedButtons((TextView)this.speedHalf, (TextView)this.speedOne, (TextView)this.speedTwo);
                PopupWindow popupWindow = ((MediaPlayerControllerView)this.controller).speedPopup;
                Intrinsics.checkNotNull(popupWindow);
                popupWindow.dismiss();
                return;
            }
            case 1: {
                MediaPlayerControllerView.updateSpeed((MediaPlayerControllerView)this.controller, ((MediaPlayerControllerView)this.controller).SPEED_NORMAL);
                ((MediaPlayerControllerView)this.controller).updateSpeedButtons((TextView)this.speedHalf, (TextView)this.speedOne, (TextView)this.speedTwo);
                PopupWindow popupWindow = ((MediaPlayerControllerView)this.controller).speedPopup;
                Intrinsics.checkNotNull(popupWindow);
                popupWindow.dismiss();
                return;
            }
            case 0: 
        }
        // Case 0 falls out of the switch into this half-speed path.
        MediaPlayerControllerView.updateSpeed((MediaPlayerControllerView)this.controller, ((MediaPlayerControllerView)this.controller).SPEED_HALF);
        ((MediaPlayerControllerView)this.controller).updateSpeedButtons((TextView)this.speedHalf, (TextView)this.speedOne, (TextView)this.speedTwo);
        PopupWindow popupWindow = ((MediaPlayerControllerView)this.controller).speedPopup;
        Intrinsics.checkNotNull(popupWindow);
        popupWindow.dismiss();
    }
}
