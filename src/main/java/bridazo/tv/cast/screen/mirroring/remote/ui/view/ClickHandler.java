/*
 * One listener class serves three controls of ImageDetailActivity, with type choosing the action:
 * 0 goes back, 1 opens CastToActivity for a result, and 2 toggles the slideshow. Only types 0, 1
 * and 2 have an action.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import bridazo.tv.cast.screen.mirroring.remote.ui.activity.CastToActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.activity.ImageDetailActivity;

/**
 * Click listener shared by several views; {@code type} selects the action performed on {@code target}.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int type;

    public final ImageDetailActivity target;

    public ClickHandler(int type, ImageDetailActivity target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                target.onBackPressed();
                break;
            case 1:
                Analytics.logEvent("device_file");
                Activity caller = target;
                Intent intent = new Intent(caller, CastToActivity.class);
                // The same 66 goes in as the RESULT_CODE extra and as the request code, so result
                // handling in the activity must match on 66.
                intent.putExtra("RESULT_CODE", 66);
                caller.startActivityForResult(intent, 66);
                break;
            case 2:
                ImageDetailActivity activity = target;
                // The flag is read before it is flipped: a running slideshow (true) is reset and
                // the flag becomes false, and updateSlideButton runs after the flip so the button
                // shows the new state.
                if (activity.startSlide){
                    activity.resetSlideshow();
                }else {
                    activity.startSlideshow();
                }
                activity.startSlide = !activity.startSlide;
                activity.updateSlideButton();
                break;
            default:
                throw new NullPointerException();
        }
    }
}
