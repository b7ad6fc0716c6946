/*
 * Robolectric tests that drive ControllerActivity against a TV found through DiscoveryManager, and
 * check through the DeviceService's log and state that each button, key and timer reaches that TV.
 * open() makes discovery yield one named TV, connects it through CastManager and casts a 60-second
 * MP4 from a throwaway Activity; reopen() then builds the screen on that cast and returns its
 * binding. reopen() can also be called alone to rebuild the screen on the same cast. CastManager,
 * AdInventory, ActivityNavigator and MyApp keep static state that outlives a test, so tearDown
 * resets each of them. The main looper is idled after every step that posts work.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.MediaControl;
import com.google.android.gms.ads.AdInventory;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.common.MyApp;
import bridazo.tv.cast.screen.mirroring.remote.databinding.ActivityControllerBinding;
import bridazo.tv.cast.screen.mirroring.remote.ui.dialog.RatingDialog;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ActivityNavigator;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AdConfig;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BillingConfig;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.CastManager;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.MediaBean;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrefUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.nativeAD.ControllerNativeADView;

/** Remote control of what the stand-in TV plays, after a video was cast to it. */
@RunWith(RobolectricTestRunner.class)
public class ControllerActivityTest {
    /**
     * The screen under test, kept so tearDown can run it through pause, stop and destroy; tests
     * that destroy it themselves set it to null so it is not destroyed twice.
     */
    private ActivityController<ControllerActivity> controller;
    /**
     * The connected TV's DeviceService, set by open(); the tests read the commands it received
     * from getLog() and its state from getPlayState() and getVolume().
     */
    private DeviceService tv;

    @After
    public void tearDown() {
        // The screen is destroyed before CastManager is reset; destroy also clears
        // CastManager.responseListener, as closingTheScreenDropsItsPlayStateListener shows.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (tv != null) {
            tv.setDuration(0); // the stand-in TV outlives the test
        }
        // These statics carry over between tests. For example, volumeVolumeKeys leaves volumeLevel
        // at 1f, and without this reset the 0.01 volume step in
        // playPauseSeekVolumeAndStopDriveTheTv would start from 1f instead of 0f.
        CastManager.INSTANCE.disconnect();
        CastManager.volumeLevel = 0f;
        CastManager.responseListener = null;
        CastManager.launchObject = null;
        CastManager.INSTANCE.setPlayState(MediaControl.PlayStateStatus.Unknown);
        // Clears served ads, loaded interstitials and the billing config, so each ad test starts
        // with nothing on offer and a user who is not pro.
        AdInventory.clear();
        ActivityNavigator.getInstance().interstitialAds.clear();
        MyApp.billingConfig = null;
        // Without clearing it, the next DiscoveryManager.start() in any test would find the TV
        // again.
        System.clearProperty(DiscoveryManager.STAND_IN_TVS);
        // Runs whatever the disconnect and the resets posted, so none of it lands in the next
        // test.
        idle();
    }

    private static void idle() {
        // Robolectric's paused main looper runs posted tasks only when idled, so every helper that
        // triggers callbacks ends here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Connects the stand-in TV, casts a 60 s video to it and opens the remote screen. */
    private ActivityControllerBinding open() {
        // Discovery reads this property and yields one TV with this name, which is why get(0)
        // below is that TV.
        System.setProperty(DiscoveryManager.STAND_IN_TVS, "Living Room TV");
        DiscoveryManager.getInstance().start();
        ConnectableDevice device = DiscoveryManager.getInstance().getDevices().get(0);
        CastManager.INSTANCE.setConnectedDevice(device);
        device.connect();
        // connect() completes through the looper, so the service is read only after idling.
        idle();
        tv = device.getService();
        MediaBean bean = new MediaBean();
        bean.title = "clip";
        bean.setPath("/clip.mp4");
        bean.setMimeType("video/mp4");
        // A duration of 60000 ms is shown as "01:00", and it stays the seek bar's max until the TV
        // reports a nonzero duration.
        bean.duration = 60000;
        // The cast is started from a separate plain Activity, so ControllerActivity is created
        // afterwards and picks up the cast from CastManager's static state.
        CastManager.INSTANCE.castTo(Robolectric.buildActivity(Activity.class).setup().get(), bean, null);
        idle();
        return reopen();
    }

    private ActivityControllerBinding reopen() {
        // This replaces controller without destroying the previous screen, so callers destroy that
        // screen first.
        controller = Robolectric.buildActivity(ControllerActivity.class).setup();
        idle();
        return ControllerActivity.getBinding(controller.get());
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    @Test
    public void playPauseSeekVolumeAndStopDriveTheTv() {
        ActivityControllerBinding b = open();
        assertEquals("01:00", text(b.tvDuration));
        assertEquals(60000, b.seekBar.getMax());

        // The cast starts out playing. The first click pauses the TV and deselects the button; the
        // second click resumes it and selects the button again.
        b.ivVideoPlay.performClick();
        assertTrue(tv.getLog().contains("pause"));
        assertEquals(MediaControl.PlayStateStatus.Paused, tv.getPlayState());
        assertFalse(b.ivVideoPlay.isSelected());
        b.ivVideoPlay.performClick();
        assertEquals(MediaControl.PlayStateStatus.Playing, tv.getPlayState());
        assertTrue(b.ivVideoPlay.isSelected());

        // The forward step is 15000 ms from the bar's current progress. For example, progress 0
        // sends "seek 15000".
        int target = b.seekBar.getProgress() + 15000;
        b.ivVideoNext.performClick();
        assertTrue(tv.getLog().contains("seek " + target));

        // One volume-up click raises the level by 0.01, from the 0f that tearDown restores.
        b.ivVolUp.performClick();
        assertEquals(0.01f, tv.getVolume(), 1e-6);

        // Stop first asks for confirmation. Confirming stops and closes the media on the TV and
        // clears CastManager's mediaBean and mediaControl.
        b.ivStop.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.tv_confirm);
        assertTrue(tv.getLog().contains("stop"));
        assertTrue(tv.getLog().contains("closeMedia"));
        assertNull(CastManager.mediaBean);
        assertNull(CastManager.mediaControl);
        // has_rated is unset, so the rating dialog follows and the screen stays open. Closing the
        // dialog finishes the screen and stores DISPLAY_RATE_AFTER_CAST as true.
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating instanceof RatingDialog);
        assertFalse(controller.get().isFinishing());
        click(rating, R.id.tv_close);
        assertTrue(controller.get().isFinishing());
        assertTrue(PrefUtils.getBoolean(MyApp.appContext, "DISPLAY_RATE_AFTER_CAST", false));
    }

    @Test
    public void theTimerFollowsTheTvsDurationAndPosition() throws Exception {
        // The screen polls the TV off the main thread, so the test waits in real time and then
        // idles to deliver the results to the views.
        ActivityControllerBinding b = open();
        Thread.sleep(300);
        idle();
        assertTrue(tv.getLog().contains("getDuration"));
        assertEquals("a 0 from the TV leaves the bean's duration", 60000, b.seekBar.getMax());

        // Once the TV reports 90000 ms at position 30000, the next poll shows "01:30" and "00:30",
        // and the bar's max and progress take the same values in ms.
        tv.setDuration(90000);
        tv.seek(30000, null);
        Thread.sleep(300);
        idle();
        assertEquals("01:30", text(b.tvDuration));
        assertEquals(90000, b.seekBar.getMax());
        assertEquals("00:30", text(b.tvPosition));
        assertEquals(30000, b.seekBar.getProgress());
    }

    @Test
    public void closingTheScreenDropsItsPlayStateListener() {
        open();
        // open() registers the screen's playStateListener as CastManager.responseListener.
        // Destroying the screen must clear it, or CastManager would keep a reference to a
        // destroyed activity.
        assertEquals(controller.get().playStateListener, CastManager.responseListener);
        controller.pause().stop().destroy();
        controller = null;
        assertNull(CastManager.responseListener);
    }

    @Test
    public void seekStepsStayWithinTheBar() {
        // Seek steps are clamped to the bar. A back step from 10000 ends at 0 rather than going
        // negative, and a forward step from 50000 stops at the max of 60000 instead of 65000.
        ActivityControllerBinding b = open();
        b.seekBar.setProgress(10000);
        b.ivVideoBack.performClick();
        assertTrue(tv.getLog().contains("seek 0"));
        b.seekBar.setProgress(50000);
        b.ivVideoNext.performClick();
        assertTrue(tv.getLog().contains("seek 60000"));
    }

    @Test
    public void volumeKeysStepTheTvVolumeWithinItsRange() {
        // Key codes 25 and 24 are Android's KEYCODE_VOLUME_DOWN and KEYCODE_VOLUME_UP, and
        // onKeyDown consumes both. Down at 0f stays at 0f; up at 0.995f would reach 1.005f but is
        // capped at 1f, and the TV receives the capped value.
        open();
        ControllerActivity activity = controller.get();
        assertTrue(activity.onKeyDown(25, new KeyEvent(KeyEvent.ACTION_DOWN, 25)));
        assertEquals(0f, CastManager.volumeLevel, 0f);
        CastManager.volumeLevel = 0.995f;
        assertTrue(activity.onKeyDown(24, new KeyEvent(KeyEvent.ACTION_DOWN, 24)));
        assertEquals(1f, CastManager.volumeLevel, 0f);
        assertEquals(1f, tv.getVolume(), 0f);
    }

    @Test
    public void finishedMediaOffersReplay() {
        // When the TV stops on its own side, the screen hides play and shows replay. A click on
        // replay restarts playback and swaps the two buttons back.
        ActivityControllerBinding b = open();
        tv.stop(null);
        idle();
        assertEquals(View.INVISIBLE, b.ivVideoPlay.getVisibility());
        assertEquals(View.VISIBLE, b.ivVideoReplay.getVisibility());

        b.ivVideoReplay.performClick();
        assertEquals(MediaControl.PlayStateStatus.Playing, tv.getPlayState());
        assertEquals(View.VISIBLE, b.ivVideoPlay.getVisibility());
        assertEquals(View.INVISIBLE, b.ivVideoReplay.getVisibility());
    }

    private InterstitialAd loadInterstitial() {
        // One offer lets one load fill for the controller's unit; isLoaded() turns false once the
        // ad has been shown.
        AdInventory.offerInterstitial();
        ActivityNavigator.getInstance().loadInterstitialAd(RuntimeEnvironment.getApplication(), AdConfig.controllerInterstitial, null);
        idle();
        InterstitialAd ad = ActivityNavigator.getInstance().interstitialAds.get(AdConfig.controllerInterstitial);
        assertTrue(ad.isLoaded());
        return ad;
    }

    @Test
    public void backShowsTheInterstitialEveryOtherTime() {
        ActivityControllerBinding b = open();
        InterstitialAd ad = loadInterstitial();
        // CLICK_BACK_CONTROLLER_TIMES defaults to 1 and grows by one on each back. The ad is shown
        // when the count before the back is odd: on the first back, 1 shows the ad and becomes 2.
        b.ivBack.performClick();
        idle();
        assertFalse("shown, so used up", ad.isLoaded());
        assertTrue(controller.get().isFinishing());
        assertEquals(2, PrefUtils.getInt(MyApp.appContext, "CLICK_BACK_CONTROLLER_TIMES", 1));

        // The counter lives in preferences, so it survives the rebuilt screen. onBackPressed takes
        // the same path as the back icon; at 2 the ad stays loaded and the count becomes 3.
        controller.pause().stop().destroy();
        reopen();
        ad = loadInterstitial();
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        assertTrue(ad.isLoaded());
        assertEquals(3, PrefUtils.getInt(MyApp.appContext, "CLICK_BACK_CONTROLLER_TIMES", 1));
    }

    @Test
    public void aUserWhoRatedStopsAndLeavesWithoutTheRatingDialog() {
        // With has_rated true, confirming stop finishes the screen at once, with no rating dialog.
        PrefUtils.putBoolean(RuntimeEnvironment.getApplication(), "has_rated", true);
        ActivityControllerBinding b = open();
        b.ivStop.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.tv_confirm);
        assertFalse(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void theNativeAdShowsOnlyWhenServedToAUserWhoIsNotPro() {
        // With no native ad served, the view stays GONE and its retryCount reads 3.
        ActivityControllerBinding b = open();
        assertEquals(View.GONE, b.adView.getVisibility());
        assertEquals(3, b.adView.retryCount);

        controller.pause().stop().destroy();
        // Once an ad is served before the screen is built, the view shows it with its headline.
        AdInventory.offerNativeAd(new UnifiedNativeAd("Cast faster", "A sponsored app", "Install", null, 2f));
        ControllerNativeADView adView = reopen().adView;
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals("Cast faster", text(adView.headlineView));

        controller.pause().stop().destroy();
        // A BillingConfig with disabled false marks the user as pro in these tests, which hides
        // the view even though an ad was served.
        BillingConfig pro = new BillingConfig();
        pro.disabled = false;
        MyApp.billingConfig = pro;
        AdInventory.offerNativeAd(new UnifiedNativeAd("Cast faster", "A sponsored app", "Install", null, 2f));
        assertEquals(View.GONE, reopen().adView.getVisibility());
    }
}
