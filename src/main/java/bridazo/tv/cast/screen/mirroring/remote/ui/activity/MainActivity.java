/*
 * Runs the home screen. It loads the home and exit native ads and a launch interstitial, then
 * sends each button or tile click through a storage and location permission gate and, for feature
 * tiles, an alternating interstitial before opening the matching screen. handleMainClick sets
 * mainClicked, and onResume consumes it on the way back to count returns and show a second
 * alternating interstitial. Both alternations keep their counters in preferences, so they survive
 * restarts. Back may show the exit ad instead of leaving, and onDestroy releases the ads and the
 * cast connection shared through CastManager.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.etc.helper.ThreadPoolHelper;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.common.BaseActivity;
import bridazo.tv.cast.screen.mirroring.remote.common.MyApp;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AdActivityConfig;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.FinishCallback;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AppUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.Analytics;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ClickAdCallback;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PermissionUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AdCloseCallback;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.MainInterstitialCallback;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.nativeAD.ExitNativeAdView;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.nativeAD.HomeNativeADView;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.HomeAdStateListener;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PermissionRequester;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AdConfig;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.CastManager;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.HomeScreenMarker;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AdPolicy;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrefUtils;

public class MainActivity extends BaseActivity implements AdActivityConfig, HomeScreenMarker {

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.ad_view)
    public HomeNativeADView mAdView;

    /**
     * Created in initData and given finish as its callback; onBackPressed and onDestroy check
     * adLoaded before using it.
     */
    public ExitNativeAdView exitAdView;
    /**
     * Set by handleMainClick and cleared in onResume, so the return-to-home interstitial logic
     * runs once per navigation away from this screen.
     */
    public boolean mainClicked;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        // The flag is reset before logging, so "open_app_main" is logged once each time the flag
        // has been set elsewhere, not on every creation.
        if (PrefUtils.getBoolean(MyApp.appContext, "SPLASH_MAIN_ACT", false)) {
            PrefUtils.putBoolean(MyApp.appContext, "SPLASH_MAIN_ACT", false);
            Analytics.logEvent("open_app_main");
        }

        mAdView.loadAd(this, AdConfig.homeNative,
                new HomeAdStateListener(this));
        // Built now so its ad can load before the first back press.
        exitAdView = new ExitNativeAdView(this, this::finish, AdConfig.exitNative);
        AppUtils.showInterstitialAd(MyApp.appContext,
                AdConfig.mainInterstitial, new MainInterstitialCallback(this));
    }

    @OnClick({R.id.iv_cast, R.id.iv_setting, R.id.iv_vip, R.id.cl_screen_mirror, R.id.cl_photo, R.id.cl_video,
            R.id.cl_audio, R.id.cl_youtube, R.id.cl_web})
    public void onViewClicked(final View view) {
        boolean allPermissionsGranted = true;
        // LOLLIPOP is API 21, so on API 21 and below all three permissions are taken as granted
        // and the click proceeds directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            int readPermission = ContextCompat.checkSelfPermission
                    (this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int fineLocationPermission = ContextCompat.checkSelfPermission
                    (this, Manifest.permission.ACCESS_FINE_LOCATION);
            int coarseLocationPermission = ContextCompat.checkSelfPermission
                    (this, Manifest.permission.ACCESS_COARSE_LOCATION);
            allPermissionsGranted = readPermission == PackageManager.PERMISSION_GRANTED
                    && fineLocationPermission == PackageManager.PERMISSION_GRANTED
                    && coarseLocationPermission == PackageManager.PERMISSION_GRANTED;
        }

        // Without all three permissions nothing opens on this click; the user has to click again
        // after granting.
        if (!allPermissionsGranted) {
            PermissionRequester.request(this);
        } else if (view.getId() == R.id.iv_cast || view.getId() == R.id.iv_setting
                || view.getId() == R.id.iv_vip) {
            // Cast, settings and premium skip the click counter and go straight to
            // handleMainClick.
            handleMainClick(view);
        } else {
            // Wrapped as a callback so the same navigation can run either right away or after the
            // interstitial.
            FinishCallback action = new FinishCallback() {
                @Override
                public void onFinish() {
                    handleMainClick(view);
                }
            };
            // An interstitial is shown before every second home feature click
            int clickHomeTimes = PrefUtils.getInt(MyApp.appContext,
                    "CLICK_HOME_CLICK_TIMES", 1);
            // With the default of 1, the first click goes straight through and stores 2, the
            // second shows the interstitial and stores 3, the third goes straight through, and so
            // on.
            if (clickHomeTimes % 2 == 0) {
                AppUtils.showInterstitialAd(MyApp.appContext,
                        AdConfig.homeClickInterstitial, new ClickAdCallback(action));
            } else {
                action.onFinish();
            }
            // The counter advances whether or not an ad was requested.
            PrefUtils.putInt(MyApp.appContext, "CLICK_HOME_CLICK_TIMES", clickHomeTimes + 1);
        }
    }

    public final void handleMainClick(View view) {
        Analytics.logEvent("main_btn_click");
        // Marks that the user left through a button or tile, so onResume counts the return.
        mainClicked = true;
        Intent intent;
        switch (view.getId()) {
            case R.id.cl_screen_mirror:
                navigateTo(ScreenMirrorActivity.class);
                break;
            case R.id.cl_photo:
                Analytics.logEvent("enter_picture");
                intent = new Intent(this, MediaListActivity.class);
                // MediaListActivity learns the media kind from the "MIME_TYPE" extra; the photo,
                // video and audio tiles differ only in this value.
                intent.putExtra("MIME_TYPE", "image_set");
                startActivity(intent);
                break;
            case R.id.cl_video:
                intent = new Intent(this, MediaListActivity.class);
                intent.putExtra("MIME_TYPE", "video");
                startActivity(intent);
                break;
            case R.id.cl_audio:
                intent = new Intent(this, MediaListActivity.class);
                intent.putExtra("MIME_TYPE", "audio");
                startActivity(intent);
                break;
            case R.id.iv_cast:
                navigateTo(CastToActivity.class);
                break;
            case R.id.iv_setting:
                FinishCallback callback = new FinishCallback() {
                    @Override
                    public void onFinish() {
                        navigateTo(SettingActivity.class);
                    }
                };
                // Settings always goes through its own interstitial request, independent of the
                // click counter.
                AppUtils.showInterstitialAd(MyApp.appContext, AdConfig.settingInterstitial, callback);
                break;
            case R.id.iv_vip:
                Analytics.logEvent("click_premium");
                navigateTo(PremiumActivity.class);
                break;
            case R.id.cl_youtube:
                Analytics.logEvent("click_youtube");
                intent = new Intent(this, WebBrowseActivity.class);
                intent.putExtra("current_url", "https://m.youtube.com");
                startActivity(intent);
                break;
            case R.id.cl_web:
                // This static field is set before startActivity, so it already holds 1 when the
                // web history screen is created.
                WebHistoryActivity.openFrom = 1;
                Analytics.logEvent("main_web_btn_click");
                intent = new Intent(this, WebHistoryActivity.class);
                intent.putExtra("current_url", "");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Pro users, and any case where the exit ad has not loaded, fall through to the normal
        // back behaviour.
        if (exitAdView != null && exitAdView.adLoaded && !AppUtils.isProUser()) {
            exitAdView.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each ad is destroyed only if it finished loading.
        if (mAdView != null && mAdView.loaded) {
            mAdView.destroyNativeAd();
        }
        if (exitAdView != null && exitAdView.adLoaded) {
            UnifiedNativeAd unifiedNativeAd = exitAdView.nativeAd;
            if (unifiedNativeAd != null) {
                unifiedNativeAd.destroy();
            }
        }
        // The connected device lives in static CastManager state, so destroying this activity ends
        // the cast session for the whole app. Pairing is cancelled, the device is disconnected and
        // its listeners are dropped before the reference is cleared.
        ConnectableDevice connectableDevice = CastManager.connectedDevice;
        if (connectableDevice != null) {
            connectableDevice.cancelPairing();
            connectableDevice.disconnect();
            connectableDevice.getListeners().clear();
        }
        CastManager.connectedDevice = null;
        // The shared thread pool is cleared and the stored launch object is dropped along with the
        // device.
        ThreadPoolHelper.clearExecutor();
        CastManager.launchObject = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled here; other codes reach the superclass alone.
        if (requestCode == 0) {
            if (!PermissionUtils.allGranted(grantResults)) {
                // Denied with "never ask again": point the user to the app settings
                if (!PermissionUtils.shouldShowRationale(this, PermissionRequester.PERMISSIONS)) {
                    // The dialog has only a positive button, so dismissing it leaves the
                    // permissions denied.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(getString(R.string.permission_never_ask_tip));
                    builder.setPositiveButton(getString(R.string.permission_allow),
                                (dialogInterface, i) -> {
                            // Starting the settings screen can fail if no activity handles the
                            // intent; the exception is printed and the click ends there.
                            try {
                                startActivity(createAppSettingsIntent(this));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    );
                    builder.create().show();
                }
            }
        }
    }

    /**
     * Builds an intent for the system app-details screen of the context's package, with data of
     * the form "package:" followed by the package name.
     */
    public static Intent createAppSettingsIntent(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets a non-activity context start this intent as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume because pro status or the ad's load state may have changed
        // while another screen was in front.
        mAdView.setVisibility(AppUtils.isProUser() || !mAdView.loaded ?
                View.GONE : View.VISIBLE);
        if (mainClicked) {
            mainClicked = false;
            // Empty callback: nothing runs after the ad closes, and the user stays on this screen.
            final FinishCallback action = new FinishCallback() {
                @Override
                public void onFinish() {
                }
            };
            // An interstitial is shown on every other return to the home screen
            int backHomeTimes = PrefUtils.getInt(MyApp.appContext,
                    "CLICK_BACK_HOME_TIMES", 1);
            // With the default of 1, the first return after a click shows the interstitial and
            // stores 2, the second return shows none and stores 3, and so on.
            if (backHomeTimes % 2 == 1) {
                AppUtils.showInterstitialAd(MyApp.appContext,
                        AdConfig.backHomeInterstitial, new AdCloseCallback(action));
            }
            PrefUtils.putInt(MyApp.appContext, "CLICK_BACK_HOME_TIMES", backHomeTimes + 1);
        }
    }

    @Override
    public boolean isAdsEnabled() {
        // Delegates the decision to AdPolicy for this activity.
        return AdPolicy.isAdsEnabled(this);
    }
}
