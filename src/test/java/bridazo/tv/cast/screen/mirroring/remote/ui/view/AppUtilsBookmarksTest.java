/*
 * Checks bookmark listing against the LitePal store. Rows are saved through BookMarkBean, read
 * back through AppUtils.getCollectedBookmarks, then bulk-updated to uncollected. The final count
 * of every stored row assumes the store starts empty for this test.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import bridazo.tv.cast.screen.mirroring.remote.bean.BookMarkBean;

/** Bookmarks as they are kept in storage: only collected ones are listed, newest first. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsBookmarksTest {

    /**
     * Each call saves a new row, so the call order is the insertion order that the listing is
     * expected to reverse.
     */
    private static void bookmark(String address, boolean collect) {
        BookMarkBean bean = new BookMarkBean();
        bean.setAddress(address);
        bean.setCollect(collect);
        bean.save();
    }

    /**
     * Maps the returned beans to their addresses, so the assertions compare plain strings in the
     * order AppUtils gives them.
     */
    private static List<String> collected() {
        List<String> addresses = new ArrayList<>();
        for (BookMarkBean bean : AppUtils.getCollectedBookmarks()) {
            addresses.add(bean.getAddress());
        }
        return addresses;
    }

    @Test
    public void collectedBookmarksComeNewestFirstAndClearingUncollectsThem() {
        bookmark("https://a.example", true);
        bookmark("https://b.example", false);
        bookmark("https://c.example", true);
        // b is left out because it was saved with collect false; c comes before a because it was
        // saved later.
        assertEquals(List.of("https://c.example", "https://a.example"), collected());

        ContentValues values = new ContentValues();
        values.put("collect", "0");
        // Sets collect to "0" on every row whose collect is "1", which uncollects all bookmarks
        // without deleting any.
        LitePal.updateAll(BookMarkBean.class, values, "collect= ?", "1");
        assertEquals(List.of(), collected());
        assertEquals("rows stay stored", 3, LitePal.findAll(BookMarkBean.class).size());
    }
}
