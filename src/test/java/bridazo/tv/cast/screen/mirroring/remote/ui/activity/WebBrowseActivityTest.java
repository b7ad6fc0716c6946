/*
 * Robolectric tests drive the YouTube-tile browser against a LocalWebServer that serves a watch
 * page with stream data embedded in it. openWatchPage starts WebBrowseActivity on that page and
 * feeds the page to the WebView client by hand. It then waits until the cast button turns on,
 * which marks the end of stream extraction. The first test checks the listed stream, the
 * subscription gate and the resolution popup that starts CastToActivity. The second runs
 * ResolutionLoader on other pages over an activity that already holds a stream.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import static bridazo.tv.cast.screen.mirroring.remote.ui.activity.BookmarkActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.billing.pay.BillingPayManager;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BillingPurchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.LocalWebServer;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.MediaBean;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ParseResult;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.VideoResolution;

/** The YouTube tile: a watch page's streams are found, listed and cast. */
@RunWith(RobolectricTestRunner.class)
public class WebBrowseActivityTest {
    /**
     * The progressive itag-18 entry has a plain url, and the adaptive itag-140 entry is audio
     * only. The tests expect exactly one link, 18.mp4, with its mimeType cut to "video/mp4", so
     * the audio entry must not be listed and the codecs suffix must be dropped.
     */
    private static final String STREAMS = "\"formats\":[{\"itag\":18,\"url\":\"http://v/18.mp4\",\"mimeType\":\"video/mp4; codecs=\\\"avc1, mp4a\\\"\","
            + "\"height\":360,\"audioSampleRate\":\"44100\"}],"
            + "\"adaptiveFormats\":[{\"itag\":140,\"url\":\"http://v/a.m4a\",\"mimeType\":\"audio/mp4\",\"audioSampleRate\":\"44100\"}]";
    /**
     * JUnit makes a new test instance for each test method, so every test gets its own server, and
     * tearDown closes it.
     */
    private final LocalWebServer web = new LocalWebServer();

    /**
     * The constructor must declare Exception because the field initializer above runs inside it
     * and can throw a checked exception.
     */
    public WebBrowseActivityTest() throws Exception {
    }

    @After
    public void tearDown() {
        web.close();
        // subscriptionInfo sits on a process-wide singleton, so it is reset here; otherwise the
        // next test would start as subscribed and its first cast tap would skip PremiumActivity.
        BillingPayManager.getInstance().subscriptionInfo = null;
    }

    private WebBrowseActivity openWatchPage() throws Exception {
        String page = web.watchPage("/watch", STREAMS);
        // The activity reads the page to open from the "current_url" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBrowseActivity.class).putExtra("current_url", page);
        WebBrowseActivity activity = Robolectric.buildActivity(WebBrowseActivity.class, intent).setup().get();
        WebView webView = activity.agentWeb.getWebCreator().getWebView();
        // Robolectric's WebView loads nothing and fires no callbacks, so onLoadResource is called
        // directly with the page URL to start the stream lookup.
        webView.getWebViewClient().onLoadResource(webView, page);
        // Extraction ends on another thread, so the test polls until the cast button is enabled
        // instead of asserting right away.
        LocalWebServer.waitFor(() -> activity.mLaCast.isEnabled());
        return activity;
    }

    @Test
    public void aWatchPagesStreamWithPictureIsListedAndCastThroughTheTvList() throws Exception {
        WebBrowseActivity activity = openWatchPage();
        WebView webView = activity.agentWeb.getWebCreator().getWebView();
        // A later progress tick on the same page must not reset the links found or turn casting
        // off again.
        webView.getWebChromeClient().onProgressChanged(webView, 80);
        assertTrue("a later tick of the looked-up page keeps casting", activity.mLaCast.isEnabled());
        assertEquals(1, activity.videoLinks.size());
        assertEquals("http://v/18.mp4", activity.videoLinks.get(0).url);

        tap(activity.mLaCast);
        // With no subscription, the cast tap opens PremiumActivity instead of the popup.
        assertEquals(PremiumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Any non-null subscriptionInfo counts as subscribed, so the second tap opens the
        // resolution popup.
        BillingPayManager.getInstance().subscriptionInfo = new BillingPurchase();
        tap(activity.mLaCast);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.video_resolution_rv);
        // A RecyclerView makes its rows only during layout, so without measure and layout
        // getChildAt(0) would return null. The width is exactly 1080 and the height at most 800.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 800);
        tap(list.getChildAt(0));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CastToActivity.class.getName(), started.getComponent().getClassName());
        // The chosen stream reaches CastToActivity as a serialized MediaBean under "MEDIA_DATA".
        MediaBean bean = (MediaBean) started.getSerializableExtra("MEDIA_DATA");
        assertEquals("http://v/18.mp4", bean.url);
        assertEquals("video/mp4", bean.mimeType);
    }

    /**
     * The anonymous subclass calls super first so the activity still gets the result, and only
     * then sets the flag. A one-element array is used because the lambda and the inner class can
     * capture only effectively final locals.
     */
    private static void parse(WebBrowseActivity activity, String page) throws InterruptedException {
        boolean[] done = {false};
        new WebBrowseActivity.ResolutionLoader(activity) {
            @Override
            public void onExtractionComplete(SparseArray<VideoResolution> streams, ParseResult result) {
                super.onExtractionComplete(streams, result);
                done[0] = true;
            }
        }.parse(page);
        LocalWebServer.waitFor(() -> done[0]);
    }

    @Test
    public void aPageWithoutStreamsLeavesTheListAndStreamsWithoutAPlainUrlDisableCasting() throws Exception {
        WebBrowseActivity activity = openWatchPage();
        String plain = web.serve("/plain", "text/html", "<p>");
        // A page with no stream data keeps the earlier single link and leaves casting enabled, so
        // an empty extraction does not clear state.
        parse(activity, plain);
        assertEquals(1, activity.videoLinks.size());
        assertTrue(activity.mLaCast.isEnabled());

        // This stream has only a signatureCipher and no url, and finding it turns casting off.
        String ciphered = web.watchPage("/ciphered", "\"formats\":[{\"itag\":18,\"signatureCipher\":\"s=1\",\"mimeType\":\"video/mp4\"}]");
        parse(activity, ciphered);
        assertFalse(activity.mLaCast.isEnabled());
    }
}
