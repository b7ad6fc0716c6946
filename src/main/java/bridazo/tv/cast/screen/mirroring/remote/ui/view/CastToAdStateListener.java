/*
 * Listens to CastToActivity's native ad and switches binding.adView between shown and hidden.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.view.View;

import bridazo.tv.cast.screen.mirroring.remote.ui.activity.CastToActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.nativeAD.HomeNativeADView;

/** Shows the device screen's ad once it loads, unless the user is pro, and hides it on close. */
public class CastToAdStateListener implements HomeNativeADView.HomeNativeADListener {
    public final CastToActivity activity;

    public CastToAdStateListener(CastToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void isLoaded() {
        // If the activity is finishing or the user is pro, the ad stays hidden even after it
        // loads.
        if (!activity.isFinishing() && !AppUtils.isProUser()) {
            activity.binding.adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdClosed() {
        // GONE rather than INVISIBLE, so the closed ad no longer takes layout space.
        activity.binding.adView.setVisibility(View.GONE);
    }
}
