/*
 * Opens the phone's player screen for one media item when a finish callback fires.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.app.Activity;
import android.content.Intent;

import bridazo.tv.cast.screen.mirroring.remote.ui.activity.VideoPlayActivity;

/** Plays a video on the phone: opens VideoPlayActivity with it, after an ad when one shows. */
public final class PlayVideoAction implements FinishCallback {

    public final Activity activity;

    public final MediaBean mediaBean;

    public PlayVideoAction(Activity activity, MediaBean mediaBean) {
        this.activity = activity;
        this.mediaBean = mediaBean;
    }

    /**
     * PopupClickListener calls this directly, with no ad in between.
     */
    @Override
    public void onFinish() {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        // MediaBean goes into the intent as an extra, so it must be Parcelable or Serializable,
        // and the player screen must read it under this same key.
        intent.putExtra("MEDIA_DATA", mediaBean);
        activity.startActivity(intent);
    }
}
