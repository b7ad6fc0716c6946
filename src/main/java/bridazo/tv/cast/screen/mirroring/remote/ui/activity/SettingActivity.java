/*
 * Shows the settings screen: a native ad panel at the top and rows for premium, sharing, feedback
 * and the privacy policy. initData sets up the ad view and starts its load, onResume decides
 * whether the ad panel shows, and onDestroy releases the ad once one has loaded. The generated
 * SettingActivity_ViewBinding fills mAdView and sends all five row clicks to onViewClicked, so the
 * binding must be in place before initData reads mAdView.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.common.BaseActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.SettingNativeAdLoadCallback;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.SettingAdStateListener;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AdUnit;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AdConfig;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AppUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.Analytics;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BaseDialog;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.DialogAction;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.DialogCallback;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrefUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrivacyDialogHolder;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.nativeAD.SettingNativeADView;

public class SettingActivity extends BaseActivity {

    /**
     * Filled by the view binding. It carries the ad's state (adUnit, listener, adLoaded,
     * nativeAd), which the load callback and the lifecycle methods here read and write.
     */
    @BindView(R.id.ad_view)
    public SettingNativeADView mAdView;
    @Override
    public void initData() {

        Analytics.logEvent("enter_settings");
        PrefUtils.setStatusBarLight(this, true);
        // All of the ad view's fields are set before loadNativeAd starts, so the
        // SettingNativeAdLoadCallback finds the unit and listener in place when it gets the view.
        // adLoaded starts as false, which keeps the panel hidden in onResume until a load
        // succeeds.
        AdUnit adUnit = AdConfig.settingNative;
        mAdView.activity = this;
        mAdView.adUnit = adUnit;
        mAdView.listener = new SettingAdStateListener(this);
        mAdView.adLoaded = false;
        AppUtils.loadNativeAd(this, adUnit, 1, new SettingNativeAdLoadCallback(mAdView));
    }

    @Override
    public void onDestroy() {

        // The native ad is destroyed only if adLoaded is true. Until then nativeAd may be null or
        // stale, and the null check covers a load that set the flag without an ad.
        super.onDestroy();
        if (mAdView != null && mAdView.adLoaded) {
            UnifiedNativeAd nativeAd = mAdView.nativeAd;
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the screen. Pro users never see the panel, and other users
        // see it only after an ad has loaded. For example, a non-pro user whose load is still
        // pending gets GONE, then VISIBLE on a later resume once adLoaded has turned true.
        if (AppUtils.isProUser() || !mAdView.adLoaded) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A single handler covers all five rows, chosen by view id. Ids not listed in the switch do
     * nothing.
     */
    @OnClick({R.id.iv_back, R.id.cl_premium, R.id.cl_share, R.id.cl_privacy, R.id.cl_feed})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_premium:
                navigateTo(PremiumActivity.class);
                break;
            case R.id.cl_share:
                String text = getString(R.string.setting_share_text);
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    String shareSubText = getResources().getString(R.string.app_name);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubText);
                    // The shared text is the localized message, then a blank line, then the store
                    // listing address built from this app's package name and followed by a blank
                    // line. The subject is the app name. Any failure while building or starting
                    // the chooser is only logged.
                    String shareBody = text + "\n\n";
                    shareBody = shareBody + ("https://play.google.com/store/apps/details?id=" + getPackageName() + " \n\n");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(shareIntent, "Share to"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.cl_feed:
                String info = "\r\nMy Feedback:";
                // The prefix goes in front of the label, so a device with model "Pixel 7" on SDK
                // 34 gives the body "Pixel 7_34\r\nMy Feedback:".
                info = Build.MODEL + "_" + Build.VERSION.SDK_INT + info;
                intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:feedback@support.example"));
                PackageInfo packageInfo;
                try {
                    packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
                } catch (Exception e) {
                    e.printStackTrace();
                    packageInfo = null;
                }
                // The subject names the package and the versionCode read from PackageManager just
                // above.
                intent.putExtra(Intent.EXTRA_SUBJECT, "DemoApps: " + getPackageName() + ",version:" + packageInfo.versionCode);
                intent.putExtra(Intent.EXTRA_TEXT, info);
                // ACTION_SENDTO with a mailto: URI needs an installed email app. If none is
                // installed, startActivity throws and the user sees a long toast instead.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, R.string.usoul_string_email_not_install, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.cl_privacy:
                PrivacyDialogHolder privacyDialogHolder = new PrivacyDialogHolder(this);
                BaseDialog.BaseDialogBuilder builder = new BaseDialog.BaseDialogBuilder(this);
                builder.customView(privacyDialogHolder, false);
                builder.positiveText(R.string.close);
                // The privacy policy content is set up in the show listener, because it needs the
                // dialog wrapper that exists only once the dialog is shown.
                builder.showListener = devWrapper -> {
                    AppUtils.setupPrivacyPolicyView(privacyDialogHolder, devWrapper);
                };
                builder.positiveCallback = new DialogCallback(privacyDialogHolder);
                // Both cancel flags are off, so the dialog is closed through its positive "close"
                // button, which runs DialogCallback.
                builder.cancelable = false;
                builder.canceledOnTouchOutside = false;
                BaseDialog dialog = new BaseDialog(builder);
                // The button color and window background are set on the built dialog before
                // show(), so they apply from the first frame.
                dialog.getActionButton(DialogAction.POSITIVE).setTextColor(Color.BLACK);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                dialog.show();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }
}
