// Stand-in for AdMob (play-services-ads, not served): a plain stand-in that serves no ad. Only a
// test's own call to offerNativeAd or offerInterstitial gives the next load an ad; every other
// load fails with NO_FILL. Results arrive on the main thread, as AdMob delivers them.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayDeque;
import java.util.Queue;

public final class AdInventory {
    public static final int ERROR_CODE_NO_FILL = 3;

    private static final Queue<UnifiedNativeAd> nativeAds = new ArrayDeque<>();
    private static int interstitials;

    private AdInventory() {
    }

    public static synchronized void offerNativeAd(UnifiedNativeAd ad) {
        nativeAds.add(ad);
    }

    public static synchronized void offerInterstitial() {
        interstitials++;
    }

    public static synchronized void clear() {
        nativeAds.clear();
        interstitials = 0;
    }

    static synchronized UnifiedNativeAd takeNativeAd() {
        return nativeAds.poll();
    }

    static synchronized boolean takeInterstitial() {
        if (interstitials == 0) {
            return false;
        }
        interstitials--;
        return true;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
