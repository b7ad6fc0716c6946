/*
 * Keeps the settings ad view's adLoaded flag in step with loading. A failure clears the flag and
 * leaves the view as it was; a success binds the new ad through populateNativeAd, sets the flag
 * and picks the view's visibility.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import bridazo.tv.cast.screen.mirroring.remote.ui.view.nativeAD.SettingNativeADView;

/** Puts a loaded ad into the settings screen's SettingNativeADView and shows it (never for a pro user). */
public class SettingNativeAdLoadCallback extends NativeAdCallback {
    public final SettingNativeADView view;

    public SettingNativeAdLoadCallback(SettingNativeADView view) {
        this.view = view;
    }

    @Override
    public void onLoadFailed() {
        view.adLoaded = false;
    }

    @Override
    public void onAdLoaded(UnifiedNativeAd nativeAd) {
        // The ad shown before is released before its replacement is bound.
        if (view.nativeAd != null && view.nativeAd != nativeAd) {
            view.nativeAd.destroy();
        }
        SettingNativeADView.populateNativeAd(view, nativeAd);
        view.adLoaded = true;
        // Pro status is read only at load time; a later change does not alter visibility here.
        view.setVisibility(AppUtils.isProUser() ? View.GONE : View.VISIBLE);
    }
}
