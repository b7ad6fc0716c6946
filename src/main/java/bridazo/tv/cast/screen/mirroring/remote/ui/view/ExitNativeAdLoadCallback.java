/*
 * Binds a loaded native ad into an ExitNativeAdView and records in view.adLoaded whether an ad is
 * ready. Each optional asset view is registered with the ad view only when the ad has that asset.
 * A missing icon or body is hidden, while the headline is always bound.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import bridazo.tv.cast.screen.mirroring.remote.ui.view.nativeAD.ExitNativeAdView;

/** Fills the exit sheet with its loaded ad; without one, back exits at once. */
public class ExitNativeAdLoadCallback extends NativeAdCallback {
    public final ExitNativeAdView view;

    public ExitNativeAdLoadCallback(ExitNativeAdView view) {
        this.view = view;
    }

    @Override
    public void onLoadFailed() {
        view.adLoaded = false;
    }

    @Override
    public void onAdLoaded(UnifiedNativeAd nativeAd) {
        view.nativeAd = nativeAd;
        // Without media content, the media view is never registered.
        if (nativeAd.getMediaContent() != null) {
            view.adView.setMediaView(view.mediaView);
        }
        if (nativeAd.getIcon() != null) {
            view.adView.setIconView(view.iconView);
            view.iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
        } else {
            view.iconView.setVisibility(View.GONE);
        }
        view.adView.setHeadlineView(view.headlineView);
        view.headlineView.setText(nativeAd.getHeadline());
        if (nativeAd.getBody() != null) {
            view.adView.setBodyView(view.bodyView);
            view.bodyView.setText(nativeAd.getBody());
        } else {
            view.bodyView.setVisibility(View.GONE);
        }
        // With no call to action, the button is not registered and keeps whatever text it already
        // had.
        if (nativeAd.getCallToAction() != null) {
            view.adView.setCallToActionView(view.button);
            view.button.setText(nativeAd.getCallToAction());
        }
        // setNativeAd runs only after every asset view is registered. adLoaded turns true only
        // once binding is finished.
        view.adView.setNativeAd(nativeAd);
        view.adLoaded = true;
    }
}
