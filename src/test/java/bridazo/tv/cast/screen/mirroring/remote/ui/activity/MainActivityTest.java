/*
 * Robolectric tests for MainActivity: which screen and extras each tile and icon opens, the
 * runtime-permission gate, the interstitial schedule for opening, tile clicks and returns, and the
 * exit native ad on back. Ads exist only as AdInventory offers: each offerInterstitial supplies
 * one fill, and loaded ads sit in ActivityNavigator.interstitialAds keyed by AdUnit. setUp empties
 * both so each test controls exactly which ads exist. tearDown drops the TV connection and the
 * discovery property. Tile clicks are counted in the CLICK_HOME_CLICK_TIMES preference, which
 * decides when a click ad is due.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DeviceService;
import com.google.android.gms.ads.AdInventory;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.common.MyApp;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ActivityNavigator;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AdConfig;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AdUnit;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.CastManager;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PermissionRequester;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrefUtils;

/** Home: each tile and icon opens its screen behind the permission gate, with the ads' rhythm. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AdInventory.clear();
        ActivityNavigator.getInstance().interstitialAds.clear();
    }

    @After
    public void tearDown() {
        CastManager.INSTANCE.disconnect();
        System.clearProperty(DiscoveryManager.STAND_IN_TVS);
    }

    private MainActivity open(boolean granted) {
        // With granted false nothing is granted, so tiles start the permission request instead of
        // their screen.
        if (granted) {
            shadowOf(app).grantPermissions(PermissionRequester.PERMISSIONS);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent tap(MainActivity activity, int id) {
        // This returns the next started intent, or null if nothing started. The looper is idled
        // first, so a click that waits behind an interstitial has already run.
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Loads an interstitial for the unit, as a preload would, and gives that ad. */
    private InterstitialAd loaded(AdUnit unit) {
        // One offer and one load for this unit. The map entry may be null if the load did not
        // fill, which shown() allows for.
        AdInventory.offerInterstitial();
        ActivityNavigator.getInstance().loadInterstitialAd(app, unit, null);
        idle();
        return ActivityNavigator.getInstance().interstitialAds.get(unit);
    }

    /** Whether an ad that had loaded has been shown: a shown interstitial is used up. */
    private static boolean shown(InterstitialAd ad) {
        return ad != null && !ad.isLoaded();
    }

    @Test
    public void eachTileAndIconOpensItsScreen() {
        MainActivity activity = open(true);
        // The media tiles send MIME_TYPE "image_set", "video" and "audio"; the photo tile is
        // checked to open MediaListActivity.
        Intent photo = tap(activity, R.id.cl_photo);
        assertEquals(MediaListActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("image_set", photo.getStringExtra("MIME_TYPE"));
        assertEquals("video", tap(activity, R.id.cl_video).getStringExtra("MIME_TYPE"));
        assertEquals("audio", tap(activity, R.id.cl_audio).getStringExtra("MIME_TYPE"));
        Intent youtube = tap(activity, R.id.cl_youtube);
        assertEquals(WebBrowseActivity.class.getName(), youtube.getComponent().getClassName());
        assertEquals("https://m.youtube.com", youtube.getStringExtra("current_url"));
        // The web tile opens WebHistoryActivity with an empty current_url and sets its static
        // openFrom to 1.
        Intent web = tap(activity, R.id.cl_web);
        assertEquals(WebHistoryActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("", web.getStringExtra("current_url"));
        assertEquals(1, WebHistoryActivity.openFrom);
        assertEquals(ScreenMirrorActivity.class.getName(), tap(activity, R.id.cl_screen_mirror).getComponent().getClassName());
        assertEquals(CastToActivity.class.getName(), tap(activity, R.id.iv_cast).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), tap(activity, R.id.iv_setting).getComponent().getClassName());
        assertEquals(PremiumActivity.class.getName(), tap(activity, R.id.iv_vip).getComponent().getClassName());
    }

    @Test
    public void withoutPermissionsATileAsksAndADenialWithNoRationaleOffersTheSettings() {
        MainActivity activity = open(false);
        // A click stopped by the gate only starts the permission request, with request code 0, and
        // leaves CLICK_HOME_CLICK_TIMES at its default of 1.
        assertEquals("only the request starts", PackageManager.ACTION_REQUEST_PERMISSIONS, tap(activity, R.id.cl_photo).getAction());
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(1, PrefUtils.getInt(MyApp.appContext, "CLICK_HOME_CLICK_TIMES", 1));

        // Every requested permission is denied. While ACCESS_FINE_LOCATION can still show a
        // rationale, no dialog appears. Once it cannot, a dialog offers the settings, and its
        // positive button opens this package's app-details page.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        activity.onRequestPermissionsResult(0, PermissionRequester.PERMISSIONS, denied);
        assertNull("a rationale is still possible: no dialog", ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, false);
        activity.onRequestPermissionsResult(0, PermissionRequester.PERMISSIONS, denied);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void interstitialsShowOnOpeningOnEverySecondClickAndEveryOtherReturn() {
        // The opening ad is loaded before the screen is created, so setup can show it. Permissions
        // are granted between build and setup, since building the controller does not create the
        // activity yet.
        InterstitialAd opening = loaded(AdConfig.mainInterstitial);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        shadowOf(app).grantPermissions(PermissionRequester.PERMISSIONS);
        MainActivity activity = controller.setup().get();
        idle();
        assertTrue(shown(opening));
        InterstitialAd back = loaded(AdConfig.backHomeInterstitial);
        controller.pause().resume();
        assertFalse("a resume with no click before doesn't count", shown(back));

        // The counter starts at 1. The video click is odd, so it opens at once and keeps its ad;
        // the first return after it shows the back ad. The audio click is even, so it shows its ad
        // and then opens. The back ad is reloaded because the first one was used, and the second
        // return does not show it. The vip icon leaves the count at 3, from the two tile clicks.
        InterstitialAd click = loaded(AdConfig.homeClickInterstitial);
        assertNotNull(tap(activity, R.id.cl_video));
        assertFalse("an odd click opens at once", shown(click));
        controller.pause().resume();
        assertTrue("the first return shows its ad", shown(back));

        assertNotNull(tap(activity, R.id.cl_audio));
        assertTrue("an even click shows its ad, then opens", shown(click));
        back = loaded(AdConfig.backHomeInterstitial);
        controller.pause().resume();
        assertFalse("the second return doesn't", shown(back));
        assertNotNull(tap(activity, R.id.iv_vip));
        assertEquals("icons don't count", 3, PrefUtils.getInt(MyApp.appContext, "CLICK_HOME_CLICK_TIMES", 1));
    }

    @Test
    public void whenEveryRequestFillsEveryDueClickAndReturnShowsAnAd() {
        // Twenty offers exceed the loads these eight rounds make, so any ad reloaded after a show
        // fills too.
        for (int i = 0; i < 20; i++) {
            AdInventory.offerInterstitial();
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        shadowOf(app).grantPermissions(PermissionRequester.PERMISSIONS);
        MainActivity activity = controller.setup().get();
        ActivityNavigator navigator = ActivityNavigator.getInstance();
        navigator.loadInterstitialAd(app, AdConfig.homeClickInterstitial, null);
        navigator.loadInterstitialAd(app, AdConfig.backHomeInterstitial, null);
        idle();
        StringBuilder seen = new StringBuilder();
        for (int i = 1; i <= 8; i++) {
            // Both ads are read again in every round because a shown ad may be replaced in the
            // map. Tracing round by round: odd clicks open at once and their return shows an ad,
            // even clicks show an ad and their return does not, which gives the alternating
            // string.
            InterstitialAd click = navigator.interstitialAds.get(AdConfig.homeClickInterstitial);
            tap(activity, R.id.cl_video);
            InterstitialAd back = navigator.interstitialAds.get(AdConfig.backHomeInterstitial);
            controller.pause().resume();
            idle();
            seen.append(shown(click) ? " click " + i : "").append(shown(back) ? " return " + i : "");
        }
        assertEquals(" return 1 click 2 return 3 click 4 return 5 click 6 return 7 click 8", seen.toString());
    }

    @Test
    public void backShowsTheExitAdWhenOneLoadedAndLeavingHomeDisconnectsTheTv() {
        // With no exit ad loaded, back finishes at once.
        MainActivity plain = open(true);
        plain.onBackPressed();
        assertTrue("no exit ad: back finishes", plain.isFinishing());

        // The home ad loads first, then the exit sheet's.
        AdInventory.offerNativeAd(new UnifiedNativeAd("Cast faster", "A sponsored app", "Install", null, 2f));
        AdInventory.offerNativeAd(new UnifiedNativeAd("Exit offer", "A sponsored app", "Install", null, 2f));
        // A discovered TV is connected and assigned to CastManager.connectedDevice directly, so
        // the test can see destroy disconnect it.
        System.setProperty(DiscoveryManager.STAND_IN_TVS, "Living Room TV");
        DiscoveryManager.getInstance().start();
        idle();
        ConnectableDevice tv = DiscoveryManager.getInstance().getDevices().get(0);
        tv.connect();
        CastManager.connectedDevice = tv;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle();
        // With the exit sheet's ad served, back shows exitAdView instead of finishing, and its
        // tvExit button finishes the screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(activity.exitAdView.isShowing());
        activity.exitAdView.findViewById(R.id.tvExit).performClick();
        assertTrue(activity.isFinishing());

        // The service is taken before destroy. Destroying home sends "disconnect" to the TV and
        // clears CastManager.connectedDevice.
        DeviceService service = tv.getService();
        controller.destroy();
        assertTrue(service.getLog().contains("disconnect"));
        assertNull(CastManager.connectedDevice);
    }
}
