/*
 * Robolectric tests of the TV picker screen. The system property named
 * DiscoveryManager.STAND_IN_TVS lists comma-separated entries such as "Living Room TV/DLNA" or
 * "Old TV/DLNA/refuses", which discovery then reports. Each test opens the screen, advances the
 * main looper so the delayed search completes, lays out the device list and taps a row. After each
 * test, the shared connection held by CastManager is dropped and the property is cleared.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.MediaControl;
import com.google.android.gms.ads.AdInventory;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.CastManager;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ConnectFailedDialog;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.MediaBean;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrefUtils;

/** Connect to a TV: the stand-in TVs that the setting names are listed, and a tap connects. */
@RunWith(RobolectricTestRunner.class)
public class CastToActivityTest {
    /**
     * Kept so a test can drive the screen's later lifecycle steps, such as pause, stop and
     * destroy.
     */
    private ActivityController<CastToActivity> controller;

    @After
    public void tearDown() {
        CastManager.INSTANCE.disconnect();
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty(DiscoveryManager.STAND_IN_TVS);
    }

    private CastToActivity open(String tvs) {
        System.setProperty(DiscoveryManager.STAND_IN_TVS, tvs);
        controller = Robolectric.buildActivity(CastToActivity.class).setup();
        // The screen searches again 3 s after it opens, and finds the TVs the setting names.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return controller.get();
    }

    /**
     * Forces measure and layout so findViewByPosition can return bound rows.
     */
    private static RecyclerView list(CastToActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_device);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void aListedTvConnectsOnTap() {
        CastToActivity activity = open("Living Room TV/DLNA,Kitchen Box/AirPlay");
        RecyclerView list = list(activity);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("AirPlay devices stay out of the list", 1, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Living Room TV", ((TextView) row.findViewById(R.id.tv_device_name)).getText().toString());

        // Idling after the click lets the connect callbacks queued on the main looper complete.
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(CastManager.INSTANCE.isConnected());
        ConnectableDevice tv = CastManager.connectedDevice;
        assertEquals("Living Room TV", tv.getFriendlyName());
        // The device's service log records the connect call.
        assertTrue(tv.getService().getLog().contains("connect"));
        // Laying the list out again rebinds the row, so it shows the connected state checked next.
        list(activity);
        View connectedRow = list.getLayoutManager().findViewByPosition(0);
        assertEquals(View.VISIBLE, connectedRow.findViewById(R.id.tv_connect).getVisibility());
        assertTrue(connectedRow.findViewById(R.id.iv_icon).isSelected());
        // Destroying the screen must detach deviceListener, the same listener instance the
        // assertion below looks for.
        controller.pause().stop().destroy();
        assertFalse("the screen's listener leaves the TV with it", tv.getListeners().contains(activity.deviceListener));
    }

    @Test
    public void aLocalFileOpenedWithTheScreenIsCastAsThisDevicesUrlThatServesIt() throws Exception {
        // The file holds plain text; the test checks only that these exact bytes and the given
        // MIME type come back over HTTP.
        File file = new File(Environment.getExternalStorageDirectory(), "Movies/my clip.mp4");
        file.getParentFile().mkdirs();
        byte[] bytes = "not really a video".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), bytes);
        MediaBean bean = new MediaBean();
        bean.title = "my clip";
        bean.setPath(file.getAbsolutePath());
        bean.setMimeType("video/mp4");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf(wifi).setConnectionInfo(info);
        PrefUtils.putBoolean(RuntimeEnvironment.getApplication(), "has_rated", true);

        System.setProperty(DiscoveryManager.STAND_IN_TVS, "Living Room TV");
        // The media is passed as the MEDIA_DATA extra and is cast once the tapped device connects.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CastToActivity.class).putExtra("MEDIA_DATA", bean);
        CastToActivity activity = Robolectric.buildActivity(CastToActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        list(activity).getLayoutManager().findViewByPosition(0).performClick();
        // Two seconds of looper time cover the connect and the following play call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        DeviceService tv = CastManager.connectedDevice.getService();
        // Loopback host, port 9696, then the path below external storage with its space encoded as
        // '+'.
        String url = "http://127.0.0.1:9696/Movies/my+clip.mp4";
        assertEquals(url, tv.getUrl());
        assertEquals(MediaControl.PlayStateStatus.Playing, tv.getPlayState());
        assertTrue(tv.getLog().contains("playMedia " + url + " (video/mp4) \"my clip\""));
        // Fetching the URL shows the file is actually served, with the video/mp4 content type and
        // the exact bytes.
        assertEquals("video/mp4 not really a video", fetch(url));
    }

    /** The served file's type and text. */
    private static String fetch(String url) throws Exception {
        // The server starts on the app's pool when discovery is set up.
        for (int attempt = 0; ; attempt++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    // The result is the content type, a space and the body, for example "video/mp4
                    // not really a video".
                    return connection.getContentType() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
                } finally {
                    connection.disconnect();
                }
            } catch (ConnectException e) {
                // A refused connection is retried every 100 ms, up to 50 retries or about 5 s,
                // while the server starts; the 51st refusal is rethrown, and any other exception
                // ends the test at once.
                if (attempt == 50) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    @Test
    public void aNativeAdThatLoadsShowsUnderTheList() {
        // The ad is offered before the screen opens, so its first load can find it.
        AdInventory.offerNativeAd(new UnifiedNativeAd("Cast faster", "A sponsored app", "Install", null, 2f));
        CastToActivity activity = open("");
        View adView = activity.findViewById(R.id.ad_view);
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals("Cast faster", ((TextView) adView.findViewById(R.id.tv_headline)).getText().toString());

        activity.finish();
        // A second screen opened after the first finishes shows no ad, so the earlier offer is not
        // served again.
        CastToActivity withoutAd = open("");
        assertEquals("no ad is served unless a test gives one", View.GONE,
                withoutAd.findViewById(R.id.ad_view).getVisibility());
    }

    @Test
    public void aTvThatRefusesBringsTheConnectFailedDialog() {
        // With refuses in its entry, tapping this TV leaves nothing connected.
        CastToActivity activity = open("Old TV/DLNA/refuses");
        RecyclerView list = list(activity);
        list.getLayoutManager().findViewByPosition(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(CastManager.INSTANCE.isConnected());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog instanceof ConnectFailedDialog);
        assertTrue(dialog.isShowing());
        assertFalse("the connecting dialog closes", activity.progressDialog.isShowing());
    }
}
