/*
 * Drives the video finders against a LocalWebServer that each test instance builds and tearDown
 * closes. What the finders report is checked through the AddVideoUrlEvent list web.events. The
 * watch-page test and the unreadable-page test poll with LocalWebServer.waitFor before asserting.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import static org.junit.Assert.assertEquals;

import android.util.SparseArray;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

/** How the videos of a page are found: resources checked for a video type, a watch page's streams. */
@RunWith(RobolectricTestRunner.class)
public class WebVideoFinderTest {
    private final LocalWebServer web = new LocalWebServer();

    /**
     * This declaration lets the field initializer above throw checked exceptions; Java allows that
     * only when every constructor declares them.
     */
    public WebVideoFinderTest() throws Exception {
    }

    @After
    public void tearDown() {
        web.close();
    }

    @Test
    public void aVideoResourcePostsOneEventWithItsAddressUnescaped() throws Exception {
        String video = web.serve("/v.mp4", "video/mp4", "x");
        new VideoUrlChecker(video + "?a=1&amp;b=2", "http://page", "Title").check();
        String page = web.serve("/p.html", "text/html", "<p>");
        new VideoUrlChecker(page, "http://page", "Title").check();
        // A socket bound to port 0 takes a free port and is closed at once, leaving a local port
        // that nothing listens on for the third check.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        new VideoUrlChecker("http://127.0.0.1:" + closed + "/v.mp4", "http://page", "Title").check();

        assertEquals(1, web.events.size());
        AddVideoUrlEvent event = web.events.get(0);
        // Quality stays null for a plain resource, and the &amp; in the query must have become &.
        assertEquals(new AddVideoUrlEvent("http://page", video + "?a=1&b=2", "video/mp4", null, "Title"), event);
    }

    @Test
    public void aWatchPagePostsOneEventAStream() throws Exception {
        // The webm audio entry has signatureCipher and no url. The assertions cover only the two
        // entries that have a url, 360p first and 1080p second.
        String page = web.watchPage("/watch", "\"formats\":[{\"itag\":18,\"url\":\"http://v/18.mp4?a&amp;b\",\"mimeType\":\"video/mp4\",\"height\":360}],"
                + "\"adaptiveFormats\":[{\"itag\":137,\"url\":\"http://v/137.mp4\",\"mimeType\":\"video/mp4\",\"height\":1080},"
                + "{\"itag\":251,\"signatureCipher\":\"s=1\",\"mimeType\":\"audio/webm\"}]");
        new YoutubeStreamCallback(page, null, RuntimeEnvironment.getApplication()).parse(page);
        LocalWebServer.waitFor(() -> web.events.size() == 2);

        assertEquals(new AddVideoUrlEvent(page, "http://v/18.mp4?a&b", "video/mp4", "360p", "Clip"), web.events.get(0));
        assertEquals("1080p", web.events.get(1).quality);
    }

    @Test
    public void aPageThatCantBeReadGivesNoStreams() throws Exception {
        // The slot starts non-null, so waitFor only returns once onExtractionComplete has stored
        // null.
        SparseArray<?>[] got = {new SparseArray<>()};
        new WatchPageParser(RuntimeEnvironment.getApplication()) {
            @Override
            public void onExtractionComplete(SparseArray<VideoResolution> streams, ParseResult result) {
                got[0] = streams;
            }
        }.parse(web.url("/missing"));
        LocalWebServer.waitFor(() -> got[0] == null);
        assertEquals(null, got[0]);
    }

    @Test
    public void entitiesAreExpandedAndAnAmpersandLeftOverToo() {
        // A single pass would give "a&amp;b"; the expected "a&b" means the leftover &amp; is
        // expanded as well.
        assertEquals("a&b", HtmlUnescaper.unescapeHtml("a&amp;amp;b"));
        assertEquals("<é", HtmlUnescaper.unescapeHtml("&lt;&eacute;"));
    }
}
