// Stand-in for AdMob (not served): options of a native ad request. See AdInventory.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
    public static final int ADCHOICES_TOP_LEFT = 0;
    /**
     * AdMob also defines BOTTOM_RIGHT and BOTTOM_LEFT placements.
     */
    public static final int ADCHOICES_TOP_RIGHT = 1;

    /**
     * AdMob reads these through getVideoOptions and getAdChoicesPlacement, not public fields.
     */
    public final VideoOptions videoOptions;
    public final int adChoicesPlacement;

    private NativeAdOptions(Builder builder) {
        videoOptions = builder.videoOptions;
        adChoicesPlacement = builder.adChoicesPlacement;
    }

    public static class Builder {
        private VideoOptions videoOptions;
        private int adChoicesPlacement = ADCHOICES_TOP_RIGHT;

        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
