/*
 * Inflates a layout of native ad views into this ConstraintLayout and, through the static
 * populateNativeAd, binds a UnifiedNativeAd's media, icon, headline, body and call to action to
 * those views. Each view is also registered with the UnifiedNativeAdView before the ad is handed
 * to it. The media height is derived from the screen width minus side margins and the ad's aspect
 * ratio. The activity field is not assigned in this class, yet setNativeAd passes it to PrefUtils,
 * so callers must set it before populating.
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

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AdUnit;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrefUtils;

public class ControllerNativeADView extends ConstraintLayout {

    /**
     * Read by setNativeAd to measure the screen width; nothing in this class assigns it.
     */
    public Activity activity;
    public AdUnit adUnit;
    public UnifiedNativeAd nativeAd;
    public UnifiedNativeAdView adView;

    public ImageView iconView;
    public TextView headlineView;
    public TextView bodyView;
    public TextView callToActionView;
    public MediaView mediaView;

    public int adType;
    public boolean loaded;
    /** Failed loads so far, counted across ControllerNativeAdLoadCallback's retries. */
    public int retryCount;
    public ControllerNativeADListener listener;

    /**
     * Inflates with this view as parent, so the ad views become children and the findViewById
     * calls below resolve them; the (Context, AttributeSet) signature lets the view be declared in
     * XML.
     */
    public ControllerNativeADView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_control_native_ad, this);

        adView = findViewById(R.id.ad_un_view);
        iconView = findViewById(R.id.iv_icon);
        headlineView = findViewById(R.id.tv_headline);
        bodyView = findViewById(R.id.tv_body);
        callToActionView = findViewById(R.id.tv_download);
        mediaView = findViewById(R.id.media_view);
    }

    /**
     * Static entry point that forwards to the private setNativeAd on the given view.
     */
    public static void populateNativeAd(ControllerNativeADView view, UnifiedNativeAd nativeAd) {
        view.setNativeAd(nativeAd);
    }

    /**
     * Stores the ad before the checks, so nativeAd keeps even a null or media-less ad while no
     * view is bound and adView never receives it.
     */
    private void setNativeAd(UnifiedNativeAd ad) {
        nativeAd = ad;
        if (ad == null) return;
        if (ad.getMediaContent()==null) return;

        // Set the media view. Media content will be automatically populated.
        adView.setMediaView(mediaView);

        // Example: a 1080px screen where dpToPx(12) returns 36 gives 1080 - 72 = 1008; a 2.0 ratio
        // gives 504 and a 1.0 ratio gives (int) 1008 / 2 = 504, the cast applying before the
        // division.
        float aspectRatio = nativeAd.getMediaContent().getAspectRatio();
        float availableWidth = (PrefUtils.getScreenWidth(activity) -PrefUtils.dpToPx(activity,
                12.0f) * 2);

        // Media wider than 16:9 keeps its aspect ratio, otherwise it takes half the available width
        if (aspectRatio > 16.0f / 9.0f) mediaView.getLayoutParams().height = (int) (availableWidth / aspectRatio);
        else mediaView.getLayoutParams().height = (int) availableWidth / 2;

        // The icon view is registered only when the ad has an icon; otherwise it is hidden and
        // left unregistered.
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

        // The headline is registered and set even when getHeadline returns null.
        adView.setHeadlineView(headlineView);
        headlineView.setText(headline);

        // Visibility is reset first because an earlier call with no body may have hidden this
        // view.
        bodyView.setVisibility(View.VISIBLE);

        if (body != null) {
            adView.setBodyView(bodyView);
            bodyView.setText(body);
        } else bodyView.setVisibility(View.GONE);

        // With no call to action the button keeps whatever visibility and text it had before.
        if (callToAction != null) {
            adView.setCallToActionView(callToActionView);
            callToActionView.setText(callToAction);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(ad);

    }

    public UnifiedNativeAdView getNativeAdView() {
        return adView;
    }

    public void setControlNativeADListener(ControllerNativeADListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks toward the screen hosting this view; none of them is invoked in this class.
     */
    public interface ControllerNativeADListener {
        public void isLoaded();
        public void onAdClosed();
        /** After the third failed load. */
        public void onFailed();
    }
}
