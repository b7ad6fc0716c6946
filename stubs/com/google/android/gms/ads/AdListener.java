// Stand-in for AdMob (not served): the events of one ad. See AdInventory.
package com.google.android.gms.ads;

/**
 * AdMob's AdListener also has onAdImpression and onAdLeftApplication, which are missing here.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
