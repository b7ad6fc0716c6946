/*
 * Custom ConstraintLayout that shows a native ad without a media view, binding only icon,
 * headline, body and call to action. The static populateNativeAd forwards to setNativeAd, which
 * registers each filled view with the UnifiedNativeAdView and then hands it the ad. No load is
 * started here, so the ad arrives from outside and the public fields are set by callers.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view.nativeAD;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AdUnit;

public class MediaNativeADView extends ConstraintLayout {

    public Activity activity;
    public AdUnit adUnit;
    public UnifiedNativeAd nativeAd;
    public UnifiedNativeAdView adView;

    public ImageView iconView;
    public TextView headlineView;
    public TextView bodyView;
    public TextView callToActionView;

    public int adType;
    public boolean loaded;
    public MediaNativeADListener listener;

    /**
     * Inflates the media-screen ad layout into this view; unlike the other ad views it caches no
     * MediaView.
     */
    public MediaNativeADView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_media_native_ad, this);

        adView = findViewById(R.id.ad_un_view);
        iconView = findViewById(R.id.iv_icon);
        headlineView = findViewById(R.id.tv_headline);
        bodyView = findViewById(R.id.tv_body);
        callToActionView = findViewById(R.id.tv_download);

    }

    public static void populateNativeAd(MediaNativeADView view, UnifiedNativeAd nativeAd) {
        view.setNativeAd(nativeAd);
    }

    /**
     * Stores the ad first, then binds nothing when it is null or lacks media content, even though
     * no media is shown here.
     */
    private void setNativeAd(UnifiedNativeAd ad) {
        nativeAd = ad;
        if (ad == null) return;
        if (ad.getMediaContent()==null) return;

        // The icon view is registered only when the ad supplies an icon; otherwise it is hidden.
        if (ad.getIcon() != null) {
            adView.setIconView(iconView);
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(ad.getIcon().getDrawable());
        } else {
            iconView.setVisibility(View.GONE);
        }


        String headline = ad.getHeadline();
        String body = ad.getBody();
        String callToAction = ad.getCallToAction();

        adView.setHeadlineView(headlineView);
        headlineView.setText(headline);

        // Visibility is reset so a body hidden by an earlier ad can reappear.
        bodyView.setVisibility(View.VISIBLE);

        if (body != null) {
            adView.setBodyView(bodyView);
            bodyView.setText(body);
        } else bodyView.setVisibility(View.GONE);

        // When there is no call to action the button keeps its earlier text and visibility.
        if (callToAction != null) {
            adView.setCallToActionView(callToActionView);
            callToActionView.setText(callToAction);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(ad);
    }

    /**
     * Gives callers the UnifiedNativeAdView that holds the registered asset views.
     */
    public UnifiedNativeAdView getNativeAdView() {
        return adView;
    }

    public void setMediaNativeADListener(MediaNativeADListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks toward the hosting screen; this class never invokes them.
     */
    public interface MediaNativeADListener {
        public void isLoaded();
        public void onAdClosed();
    }
}
