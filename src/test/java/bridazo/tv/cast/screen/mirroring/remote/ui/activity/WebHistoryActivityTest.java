/*
 * Robolectric tests drive the general browser from the home entry point, where the URL is empty
 * and the search panel with saved bookmarks shows first. The first test follows a typed address
 * through several steps: loading, the history row written on page start, the bookmark toggle, a
 * video resource enabling the cast button, and the subscription gate. The second opens history
 * from the menu popup and checks that the returned address is loaded and shown. Bookmarks and
 * history are stored through LitePal, and the assertions read them back from there.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import static bridazo.tv.cast.screen.mirroring.remote.ui.activity.BookmarkActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.PopupWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.bean.BookMarkBean;
import bridazo.tv.cast.screen.mirroring.remote.bean.WebsiteBean;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AppUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.LocalWebServer;

/** The general browser: search, bookmarks, history and the videos a page loads. */
@RunWith(RobolectricTestRunner.class)
public class WebHistoryActivityTest {
    /**
     * A new instance and server are made per test, and tearDown closes the server.
     */
    private final LocalWebServer web = new LocalWebServer();

    public WebHistoryActivityTest() throws Exception {
    }

    @After
    public void tearDown() {
        web.close();
    }

    private static WebHistoryActivity openFromHome() {
        // openFrom is static, so it is set before every build. The tests rely on this value
        // showing clSearch and the bookmark list at start.
        WebHistoryActivity.openFrom = 1;
        // An empty "current_url" means no page is loaded at start.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebHistoryActivity.class).putExtra("current_url", "");
        return Robolectric.buildActivity(WebHistoryActivity.class, intent).setup().get();
    }

    private static WebView webView(WebHistoryActivity activity) {
        return activity.agentWeb.getWebCreator().getWebView();
    }

    @Test
    public void aTypedAddressIsLoadedKeptInHistoryBookmarkedAndItsVideoEnablesCasting() throws Exception {
        // One bookmark is saved with collect set, so the bookmark list starts with one row and the
        // toggle checks below have a known baseline.
        BookMarkBean bookmark = new BookMarkBean();
        bookmark.setAddress("https://saved.example");
        bookmark.setCollect(true);
        bookmark.save();
        String page = web.serve("/page", "text/html", "<p>");
        String video = web.serve("/clip.mp4", "video/mp4", "x");
        WebHistoryActivity activity = openFromHome();
        assertEquals(View.VISIBLE, activity.clSearch.getVisibility());
        assertEquals(1, activity.rvBookmarks.getAdapter().getItemCount());

        activity.mEtSearch.setText(page.substring("http://".length()));
        // Calling onEditorAction with IME_ACTION_GO stands for pressing Go on the keyboard.
        activity.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_GO);
        WebView webView = webView(activity);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.mLlWebViewRoot.getVisibility());
        // The history row is written when the page starts, and Robolectric doesn't fire that
        // callback, so it is called here.
        webView.getWebViewClient().onPageStarted(webView, page, null);
        assertEquals(page, LitePal.findAll(WebsiteBean.class).get(0).getAddress());

        // The first tap bookmarks the current page ahead of the saved one and selects the button.
        // The second tap removes it, leaving only the bookmark saved at the start.
        tap(activity.mWebCollect);
        assertEquals(page, AppUtils.getCollectedBookmarks().get(0).getAddress());
        assertTrue(activity.mWebCollect.isSelected());
        tap(activity.mWebCollect);
        assertEquals(1, AppUtils.getCollectedBookmarks().size());
        assertFalse(activity.mWebCollect.isSelected());

        // The page itself is not counted as a video and the .mp4 resource is, so exactly one entry
        // ends up in videos.
        webView.getWebViewClient().onLoadResource(webView, page);
        webView.getWebViewClient().onLoadResource(webView, video);
        // Checking the resource happens off the test thread, so the test polls until casting turns
        // on.
        LocalWebServer.waitFor(() -> activity.mLaCast.isEnabled());
        assertEquals(1, activity.videos.size());
        assertEquals(video, activity.videos.get(0).resourceUrl);

        tap(activity.mLaCast);
        assertEquals(PremiumActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAddressChosenInHistoryIsLoaded() {
        WebHistoryActivity activity = openFromHome();
        tap(activity.findViewById(R.id.cast_menu));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.tv_history));
        // History is opened for a result, so the started intent is taken from the for-result
        // queue.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HistoryActivity.class.getName(), started.intent.getComponent().getClassName());

        // receiveResult sends the chosen URL back through onActivityResult, which must both load
        // it and put it in the grey search field.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("current_url", "https://chosen.example"));
        assertEquals("https://chosen.example", shadowOf(webView(activity)).getLastLoadedUrl());
        assertEquals("https://chosen.example", activity.mSearchGray.getText().toString());
    }
}
