/*
 * Receives the outcome of one native ad request for a ControllerNativeADView and writes the result
 * back into that view's fields. A loaded ad destroys the previous one and is bound through
 * populateNativeAd; only then is the view marked loaded and its listener told. A failed load
 * starts another request with a fresh callback until the view's retryCount reaches three. All
 * lasting state lives on the view, so each callback object is used once and then dropped.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.app.Activity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import bridazo.tv.cast.screen.mirroring.remote.ui.view.nativeAD.ControllerNativeADView;

public class ControllerNativeAdLoadCallback extends NativeAdCallback {
    /**
     * The view whose fields this callback reads and updates; every retry callback is built around
     * this same view.
     */
    public final ControllerNativeADView adView;

    @Override
    public void onLoadFailed() {
        ControllerNativeADView adView = this.adView;
        adView.loaded = false;
        // The count lives on the view, so it carries over to the new listener created for each
        // retry.
        int retries = adView.retryCount + 1;
        // Trace from a count of zero: the first failure sets 1 and retries, the second sets 2 and
        // retries, and the third sets 3 and calls onFailed, so at most three loads run.
        adView.retryCount = retries;
        // Give up after the third failed attempt, otherwise load again.
        if (retries == 3) {
            adView.listener.onFailed();
        } else {
            Activity activity = adView.activity;
            AdUnit placement = adView.adUnit;
            ControllerNativeADView.ControllerNativeADListener listener = adView.listener;
            adView.activity = activity;
            adView.adUnit = placement;
            adView.listener = listener;
            adView.loaded = false;
            // The retry uses a fresh listener bound to the same view, so the count keeps growing
            // across retries.
            AppUtils.loadNativeAd(activity, placement, 1, new ControllerNativeAdLoadCallback(adView));
        }
    }

    public ControllerNativeAdLoadCallback(ControllerNativeADView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdLoaded(UnifiedNativeAd nativeAd) {
        ControllerNativeADView adView = this.adView;
        // If the container is gone, the new ad is released, neither bound nor reported as loaded.
        if (adView.adView != null) {
            // Destroy the ad shown before so its resources are released before the replacement is
            // bound.
            if (adView.nativeAd != null) {
                adView.nativeAd.destroy();
            }
            ControllerNativeADView.populateNativeAd(adView, nativeAd);
            // loaded is set before the listener runs, so isLoaded already sees the view marked as
            // loaded.
            adView.loaded = true;
            adView.listener.isLoaded();
        } else {
            nativeAd.destroy();
        }
    }
}
