/*
 * Receives one load result for a MediaNativeADView and records in the view whether an ad is
 * loaded. On success it binds the ad and calls the view's listener.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import bridazo.tv.cast.screen.mirroring.remote.ui.view.nativeAD.MediaNativeADView;

/** Puts a loaded ad into its MediaNativeADView and tells the view's listener. */
public class MediaNativeAdLoadCallback extends NativeAdCallback {
    public final MediaNativeADView view;

    public MediaNativeAdLoadCallback(MediaNativeADView view) {
        this.view = view;
    }

    @Override
    public void onLoadFailed() {
        // The ad already shown stays in place; only the flag changes.
        view.loaded = false;
    }

    @Override
    public void onAdLoaded(UnifiedNativeAd nativeAd) {
        // The ad shown before is released before its replacement is bound.
        if (view.nativeAd != null && view.nativeAd != nativeAd) {
            view.nativeAd.destroy();
        }
        MediaNativeADView.populateNativeAd(view, nativeAd);
        // The flag is set after binding and before the listener runs, so the listener sees the new
        // ad.
        view.loaded = true;
        if (view.listener != null) {
            view.listener.isLoaded();
        }
    }
}
