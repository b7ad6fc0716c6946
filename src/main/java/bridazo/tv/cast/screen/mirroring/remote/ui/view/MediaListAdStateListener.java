/*
 * Ties the media list's ad container to the ad: the container shows when the ad loads and hides
 * when it closes.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.view.View;

import bridazo.tv.cast.screen.mirroring.remote.ui.activity.MediaListActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.nativeAD.MediaNativeADView;

/** Shows the media list's ad once it loads, unless the user is pro, and hides it on close. */
public class MediaListAdStateListener implements MediaNativeADView.MediaNativeADListener {
    public final MediaListActivity activity;

    public MediaListAdStateListener(MediaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void isLoaded() {
        // For a finishing activity or a pro user the container is left as it is, so it stays
        // hidden if it was hidden.
        if (!activity.isFinishing() && !AppUtils.isProUser()) {
            activity.binding.adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdClosed() {
        activity.binding.adView.setVisibility(View.GONE);
    }
}
