// Stand-in for AdMob (not served): a request for one ad. See AdInventory.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    /**
     * Has none of AdMob's builder setters.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
