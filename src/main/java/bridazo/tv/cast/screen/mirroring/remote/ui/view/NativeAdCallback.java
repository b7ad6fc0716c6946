/*
 * Lets a subclass hear one native ad load. Every callback defaults to doing nothing, so subclasses
 * override only what they need.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** The outcome of one native ad load. */
public abstract class NativeAdCallback {
    /** Called instead of a load for a pro user, who sees no ads. */
    public void onNativeAdResult() {
    }

    public void onLoadFailed() {
    }

    public void onAdLoaded(UnifiedNativeAd nativeAd) {
    }
}
