/*
 * One listener is built for each row of a video's pop-up. A click runs the row's action for the
 * video and then closes the window.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.view.View;
import android.widget.PopupWindow;

import bridazo.tv.cast.screen.mirroring.remote.ui.activity.MediaListActivity;

/**
 * The rows of a video's more pop-up: 0 plays it on the phone, 1 casts it. Either closes the pop-up.
 */
public final class PopupClickListener implements View.OnClickListener {

    public final int type;

    public final MediaListActivity activity;

    public final MediaBean mediaBean;

    public final PopupWindow window;

    public PopupClickListener(int type, MediaListActivity activity, MediaBean mediaBean, PopupWindow window) {
        this.type = type;
        this.activity = activity;
        this.mediaBean = mediaBean;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        // Any type other than 0 casts, not only 1.
        if (type == 0) {
            // Calls onFinish directly, so the player opens at once, without an ad.
            new PlayVideoAction(activity, mediaBean).onFinish();
        } else {
            MediaListActivity.castMedia(activity, mediaBean);
        }
        // Dismisses after the action has started, whichever row was tapped.
        window.dismiss();
    }
}
