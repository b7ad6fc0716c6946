/*
 * Bottom-sheet dialog that starts loading a native ad as soon as it is constructed and shows it
 * only once adLoaded is true. The constructor sets an 80% peek height, binds its views, and hands
 * itself to an ExitNativeAdLoadCallback through AdLoader.loadAd with muted video and AdChoices at
 * the top right. This class only ever sets adLoaded to false. Calling show() without a loaded ad,
 * pressing back or tapping the exit view all end in listener.onAdClosed.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view.nativeAD;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AdUnit;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ExitNativeAdLoadCallback;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AdLoader;

public class ExitNativeAdView extends BottomSheetDialog {

    public UnifiedNativeAd nativeAd;
    public UnifiedNativeAdView adView;
    public Activity activity;
    public AdUnit adUnit;
    public boolean adLoaded;
    public ExitNativeAdListener listener;

    public MediaView mediaView;
    public ImageView iconView;
    public TextView headlineView;
    public TextView bodyView;
    public TextView button;
    public TextView exitView;

    /**
     * The dialog exists before the ad arrives; callers should call show() only after construction,
     * and show() itself decides whether anything appears.
     */
    public ExitNativeAdView(Activity act, ExitNativeAdListener listener, AdUnit adUnit) {
        super(act);

        setContentView(R.layout.dialog_exit_native_ad);

        activity = act;
        this.adUnit = adUnit;
        if (getWindow() != null) {
            View bottomSheet = getWindow().findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // Example: a display 2000px tall gives a peek height of (int) (2000 * 0.8f) =
                // 1600px.
                int peekHeight= (int) (activity.getResources().getDisplayMetrics().heightPixels* 0.8f);
                BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                bottomSheetBehavior.setPeekHeight(peekHeight);
            }
        }

        adView = findViewById(R.id.ad_view);
        mediaView = findViewById(R.id.media_view);
        iconView = findViewById(R.id.iv_icon);
        headlineView = findViewById(R.id.tv_headline);
        bodyView = findViewById(R.id.tv_body);
        button = findViewById(R.id.tv_download);
        exitView = findViewById(R.id.tvExit);

        // Reset before the load starts, so show() skips the dialog until the load callback reports
        // success.
        adLoaded=false;
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build())
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build();

        // The callback receives this dialog so it can fill the views and flag the load.
        AdLoader.loadAd(activity, adUnit, adOptions,
                1,
                new ExitNativeAdLoadCallback(this));

        this.listener=listener;
        // The lambda uses the constructor parameter, not the field, so later changes to the
        // listener field do not affect the exit button.
        exitView.setOnClickListener(view -> {
            dismiss();
            listener.onAdClosed();
        });

    }

    /**
     * Back behaves like the exit view: dismiss, then notify the listener.
     */
    @Override
    public void onBackPressed() {
        dismiss();
        listener.onAdClosed();
    }

    @Override
    public void show() {
        // Without a loaded ad the dialog is skipped and the listener is notified right away
        if (!adLoaded) listener.onAdClosed();
        else super.show();
    }

    public interface ExitNativeAdListener {
        public void onAdClosed();
    }

}
