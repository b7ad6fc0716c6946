/*
 * Handles the result of a home ad load. A failure clears view.loaded. A success destroys any
 * different ad the view held, populates the view, sets loaded and then calls the listener's
 * isLoaded if a listener is set.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import bridazo.tv.cast.screen.mirroring.remote.ui.view.nativeAD.HomeNativeADView;

/** Puts a loaded ad into its HomeNativeADView and tells the view's listener. */
public class HomeNativeAdLoadCallback extends NativeAdCallback {
    public final HomeNativeADView view;

    public HomeNativeAdLoadCallback(HomeNativeADView view) {
        this.view = view;
    }

    @Override
    public void onLoadFailed() {
        view.loaded = false;
    }

    @Override
    public void onAdLoaded(UnifiedNativeAd nativeAd) {
        // The ad shown before is released before its replacement is bound.
        if (view.nativeAd != null && view.nativeAd != nativeAd) {
            view.nativeAd.destroy();
        }
        HomeNativeADView.populateNativeAd(view, nativeAd);
        // loaded is set before the listener runs, so a listener that checks it already sees true.
        view.loaded = true;
        if (view.listener != null) {
            view.listener.isLoaded();
        }
    }
}
