// Stand-in for AdMob (not served): a native ad, made only by a test and handed to AdInventory.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class UnifiedNativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final Image icon;
    private final MediaContent mediaContent;

    /**
     * AdMob gives no public constructor; its ads come only from a load.
     */
    public UnifiedNativeAd(String headline, String body, String callToAction, Drawable icon, float aspectRatio) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon == null ? null : new Image(icon);
        this.mediaContent = aspectRatio > 0 ? new MediaContent(aspectRatio) : null;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    /**
     * Always null here, while AdMob gives the store rating for ads that carry one.
     */
    public Double getStarRating() {
        return null;
    }

    /** Nothing is held for an ad here, so there is nothing to release. */
    public void destroy() {
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public static class MediaContent {
        private final float aspectRatio;

        MediaContent(float aspectRatio) {
            this.aspectRatio = aspectRatio;
        }

        public float getAspectRatio() {
            return aspectRatio;
        }
    }
}
