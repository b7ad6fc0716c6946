/*
 * Hands out native ads for a unit: first any ad a preload parked in ActivityNavigator.nativeAds,
 * otherwise a fresh SDK request. A caller with a callback gets the ad directly and the unit
 * returns to state -1. A caller without one parks the ad and marks the unit loaded. Failures retry
 * by recursion, one request at a time.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Loads native ads. An ad that a preload already holds for the unit is handed out first;
 * otherwise up to retryCount requests are made before the callback hears of the failure.
 */
public class AdLoader {
    public static void loadAd(Context context, AdUnit adUnit, NativeAdOptions options, int retryCount, NativeAdCallback callback) {
        // remove rather than get, so each parked ad goes out once; a call without a callback takes
        // the ad out and starts a fresh load.
        UnifiedNativeAd preloaded = ActivityNavigator.getInstance().nativeAds.remove(adUnit);
        if (preloaded != null && !adUnit.isExpired() && callback != null) {
            // -1 tells preload that the unit is empty again, since its ad now belongs to the
            // caller.
            adUnit.loadState = -1;
            callback.onAdLoaded(preloaded);
            return;
        }
        adUnit.loadState = 0;
        com.google.android.gms.ads.AdLoader loader = new com.google.android.gms.ads.AdLoader.Builder(context, adUnit.adUnitId)
                .forUnifiedNativeAd(ad -> {
                    if (callback != null) {
                        adUnit.loadState = -1;
                        callback.onAdLoaded(ad);
                    } else {
                        adUnit.loadState = 1;
                        adUnit.loadedAt = System.currentTimeMillis();
                        ActivityNavigator.getInstance().nativeAds.put(adUnit, ad);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        adUnit.loadState = 2;
                        // With retryCount 3, a failure leads to loads with 2 and then 1, and the
                        // third failure reaches onLoadFailed.
                        if (retryCount > 1) {
                            loadAd(context, adUnit, options, retryCount - 1, callback);
                        } else if (callback != null) {
                            callback.onLoadFailed();
                        }
                    }
                })
                .withNativeAdOptions(options)
                .build();
        loader.loadAd(new AdRequest.Builder().build());
    }
}
