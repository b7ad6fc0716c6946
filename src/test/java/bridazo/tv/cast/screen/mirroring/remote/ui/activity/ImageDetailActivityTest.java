/*
 * Robolectric tests for ImageDetailActivity and for CastManager.castTo with photos. The helpers
 * create empty files under external storage, connect a DeviceService directly as CastManager's
 * device, and build the screen's intent from an ImageSetBean of two photos, a start position and a
 * slideshow flag. A local file is cast as a URL made of the Wi-Fi address, port 9696 and the path
 * under external storage, so setUp fixes that address first. localWifi, file, connectTv, idle and
 * photos are static and package-private, so other tests in this package can call them.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.MediaControl.PlayStateStatus;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.CastManager;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ImageSetBean;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.MediaBean;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrefUtils;

/** The photo screen: it casts the photo shown to the stand-in TV, page by page in a slideshow. */
@RunWith(RobolectricTestRunner.class)
public class ImageDetailActivityTest {
    @Before
    public void setUp() {
        // Runs before every test, because every cast of a local file builds its URL from the Wi-Fi
        // address.
        localWifi();
    }

    /** This device's Wi-Fi address, which a local file's URL names, is 127.0.0.1. */
    static void localWifi() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // ShadowWifiInfo.newInstance() gives a WifiInfo whose address Robolectric can set.
        // Installing it as the connection info makes URL hosts read 127.0.0.1.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf(wifi).setConnectionInfo(info);
    }

    @After
    public void tearDown() {
        // setConnectedDevice leaves the TV in CastManager's static state, so each test disconnects
        // it here.
        CastManager.INSTANCE.disconnect();
        idle();
    }

    static File file(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // The parent directories are made first because createNewFile throws when the parent is
        // missing. On an existing file createNewFile returns false and leaves it as it is, so
        // repeat calls are harmless.
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    static DeviceService connectTv() {
        DeviceService tv = new DeviceService("TV", "DLNA", false);
        // The device is set on CastManager before connect(), so the screen finds it connected
        // without any discovery.
        CastManager.INSTANCE.setConnectedDevice(new ConnectableDevice(tv));
        tv.connect();
        return tv;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * position is zero-based: 1 opens the second photo, shown as "2/2".
     */
    static Intent photos(int position, boolean slideshow) throws Exception {
        ImageSetBean set = new ImageSetBean();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            MediaBean photo = new MediaBean();
            photo.path = file("DCIM/" + name).getPath();
            photo.mimeType = "image/jpeg";
            set.mediaList.add(photo);
        }
        return new Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity.class)
                .putExtra("IMAGE_SET", set).putExtra("IMAGE_POSITION", position).putExtra("START_SLIDE", slideshow);
    }

    @Test
    public void withoutATvThePhotoScreenAsksForOneThenCastsThePageShown() throws Exception {
        ImageDetailActivity screen = Robolectric.buildActivity(ImageDetailActivity.class, photos(1, false)).setup().get();
        assertEquals("2/2", screen.<android.widget.TextView>findViewById(R.id.tv_num).getText().toString());
        // With no device connected, the screen starts CastToActivity for a result, with request
        // code 66. Once a TV is connected and any result arrives, the page shown (b.jpg) is cast
        // to it as an image/jpeg URL.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(66, request.requestCode);
        assertEquals(CastToActivity.class.getName(), request.intent.getComponent().getClassName());
        DeviceService tv = connectTv();
        shadowOf(screen).receiveResult(request.intent, 99, null);
        assertEquals("http://127.0.0.1:9696/DCIM/b.jpg", tv.getUrl());
        assertEquals("image/jpeg", tv.getMimeType());
    }

    @Test
    public void aCastWithNoPlayerEndsWithAnErrorAndClosesItsDialog() {
        // This makes sure no player exists. For both a video and an image type, castTo then
        // reports one error to the listener and dismisses the dialog it opened, so errors ends
        // with 2 entries.
        CastManager.INSTANCE.disconnect();
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        List<ServiceCommandError> errors = new ArrayList<>();
        MediaPlayer.LaunchListener listener = new MediaPlayer.LaunchListener() {
            @Override public void onSuccess(MediaPlayer.MediaLaunchObject object) { }
            @Override public void onError(ServiceCommandError error) { errors.add(error); }
        };
        for (String type : new String[]{"video/mp4", "image/jpeg"}) {
            MediaBean bean = new MediaBean();
            bean.path = "http://127.0.0.1/media";
            bean.mimeType = type;
            CastManager.INSTANCE.castTo(activity, bean, listener);
            assertFalse(type, ShadowDialog.getLatestDialog().isShowing());
        }
        assertEquals(2, errors.size());
    }

    @Test
    public void aSlideshowCastsEachPageInTurnAndBackAsksBeforeEndingTheCast() throws Exception {
        DeviceService tv = connectTv();
        // has_rated true means that confirming back ends the screen directly, with no rating
        // dialog in between.
        PrefUtils.putBoolean(RuntimeEnvironment.getApplication(), "has_rated", true);
        ActivityController<ImageDetailActivity> detail = Robolectric.buildActivity(ImageDetailActivity.class, photos(0, true)).setup();
        // The slideshow ticks on its own timer thread, at once and then every 3 s.
        Thread.sleep(1000);
        idle();
        assertEquals("http://127.0.0.1:9696/DCIM/a.jpg", tv.getUrl());
        // 3200 ms covers the 3 s period after the first tick, so the second page has been cast by
        // now.
        Thread.sleep(3200);
        idle();
        assertEquals("http://127.0.0.1:9696/DCIM/b.jpg", tv.getUrl());

        // Back asks before ending the cast. Confirming moves the TV to Finished, clears
        // CastManager.mediaBean and finishes the screen; destroy then runs the rest of its
        // lifecycle.
        detail.get().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(PlayStateStatus.Finished, tv.getPlayState());
        assertNull(CastManager.mediaBean);
        assertTrue(detail.get().isFinishing());
        detail.destroy();
    }
}
