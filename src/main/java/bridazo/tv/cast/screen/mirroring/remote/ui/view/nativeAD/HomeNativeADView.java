/*
 * Custom ConstraintLayout that loads and shows a native ad for the home screen. loadAd stores the
 * activity, ad unit and listener, resets loaded and asks AppUtils to load an ad with a
 * HomeNativeAdLoadCallback bound to this view. populateNativeAd then binds the ad's media, icon,
 * headline, body and call to action and registers them with the UnifiedNativeAdView. setNativeAd
 * reads activity to size the media, so loadAd must run before populating, and destroyNativeAd
 * releases the held ad.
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
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AppUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.HomeNativeAdLoadCallback;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrefUtils;

public class HomeNativeADView extends ConstraintLayout {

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
    public HomeNativeADListener listener;

    /**
     * Inflates the home ad layout into this view and caches its child views for later binding.
     */
    public HomeNativeADView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_home_native_ad, this);

        adView = findViewById(R.id.ad_un_view);
        iconView = findViewById(R.id.iv_icon);
        headlineView = findViewById(R.id.tv_headline);
        bodyView = findViewById(R.id.tv_body);
        callToActionView = findViewById(R.id.tv_download);
        mediaView = findViewById(R.id.media_view);
    }

    /**
     * Fields are assigned before the load starts so the callback and setNativeAd, which needs
     * activity for the screen width, find them set.
     */
    public void loadAd(Activity act, AdUnit unit, HomeNativeADListener listener) {
        activity = act;
        adUnit = unit;
        this.listener = listener;
        loaded=false;

        AppUtils.loadNativeAd(activity, adUnit, 1, new HomeNativeAdLoadCallback(this));

    }

    /**
     * Static entry point that forwards to the private setNativeAd on the given view.
     */
    public static void populateNativeAd(HomeNativeADView view, UnifiedNativeAd nativeAd) {
        view.setNativeAd(nativeAd);
    }

    /**
     * Keeps the ad in nativeAd even when it is null or has no media, but then binds nothing and
     * never passes it to adView.
     */
    private void setNativeAd(UnifiedNativeAd ad) {
        nativeAd = ad;
        if (ad == null) return;
        if (ad.getMediaContent()==null) return;

        adView.setMediaView(mediaView);

        // The margins here are 16dp per side: with a 1080px screen and dpToPx(16) returning 48,
        // the width is 984; a 2.0 ratio gives 492, and any ratio up to 16:9 gives (int) 984 / 2 =
        // 492.
        float aspectRatio = nativeAd.getMediaContent().getAspectRatio();
        float availableWidth = (PrefUtils.getScreenWidth(activity) -PrefUtils.dpToPx(activity,
                16.0f) * 2);

        // Media wider than 16:9 keeps its aspect ratio, otherwise it takes half the available width
        if (aspectRatio > 16.0f / 9.0f) mediaView.getLayoutParams().height = (int) (availableWidth / aspectRatio);
        else mediaView.getLayoutParams().height = (int) availableWidth / 2;

        // The icon is registered with the ad view only when present; otherwise it is hidden.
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

        // Resetting visibility undoes a GONE left by an earlier ad without a body.
        bodyView.setVisibility(View.VISIBLE);

        if (body != null) {
            adView.setBodyView(bodyView);
            bodyView.setText(body);
        } else bodyView.setVisibility(View.GONE);

        // No else branch: a missing call to action leaves the button's previous text and
        // visibility.
        if (callToAction != null) {
            adView.setCallToActionView(callToActionView);
            callToActionView.setText(callToAction);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(ad);
    }

    /**
     * Releases the held ad; nativeAd is not cleared, so a second call destroys the same ad again.
     */
    public void destroyNativeAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    public UnifiedNativeAdView getNativeAdView() {
        return adView;
    }

    public void setHomeNativeADListener(HomeNativeADListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks toward the hosting screen; neither is invoked in this class.
     */
    public interface HomeNativeADListener {
        public void isLoaded();
        public void onAdClosed();
    }
}
