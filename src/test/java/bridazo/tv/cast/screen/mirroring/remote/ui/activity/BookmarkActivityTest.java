/*
 * Robolectric tests of the bookmark screen over LitePal data. open stores one bookmark per flag
 * before the screen starts. tap clicks and then drains the main looper, and rows lays the list out
 * and reads each row's text. Uncollecting only clears a flag, so the stored row count never drops.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.bean.BookMarkBean;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AppUtils;

/** Bookmarks: the collected ones are listed, un-collected one by one or all at once, and handed back. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkActivityTest {

    /**
     * Idling after the click lets handlers, dialogs and adapter updates finish before the next
     * assertion.
     */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A RecyclerView creates its child rows only during layout, so it is measured and laid out at
     * a fixed size before any child is read.
     */
    static RecyclerView laidOut(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_data);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * A row without tv_name is read as a plain TextView and shown in brackets, so an unexpected
     * extra row shows up in the list comparison.
     */
    static List<String> rows(Activity activity) {
        RecyclerView list = laidOut(activity);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.tv_name);
            names.add(text != null ? text.getText().toString() : "[" + ((TextView) row).getText() + "]");
        }
        return names;
    }

    private static BookmarkActivity open(boolean... collected) {
        for (int i = 0; i < collected.length; i++) {
            BookMarkBean bean = new BookMarkBean();
            bean.setAddress("https://site" + i + ".example");
            bean.setCollect(collected[i]);
            bean.save();
        }
        return Robolectric.buildActivity(BookmarkActivity.class).setup().get();
    }

    @Test
    public void collectedBookmarksAreListedNewestFirstAndTheDeleteIconUncollectsOne() {
        BookmarkActivity activity = open(true, false, true, true);
        assertEquals("Bookmarks", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Sites 0 to 3 are stored with site1 uncollected; newest first, the list reads site3,
        // site2, site0.
        assertEquals(List.of("https://site3.example", "https://site2.example", "https://site0.example"), rows(activity));

        // Row 1 is site2; tapping its delete icon leaves site3 and site0.
        tap(laidOut(activity).getChildAt(1).findViewById(R.id.iv_delete));

        assertEquals(List.of("https://site3.example", "https://site0.example"), rows(activity));
        // Two collected bookmarks remain after the tap.
        assertEquals(2, AppUtils.getCollectedBookmarks().size());
        assertEquals("the row stays stored", 4, LitePal.findAll(BookMarkBean.class).size());
    }

    @Test
    public void clearAllUncollectsEveryBookmarkOnDeleteAndNothingOnCancel() {
        BookmarkActivity activity = open(true, true);
        // The first clear-all is cancelled, so both bookmarks stay collected and the list stays
        // visible.
        tap(activity.mClearAll);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertEquals(2, AppUtils.getCollectedBookmarks().size());
        assertEquals(View.VISIBLE, activity.mRvData.getVisibility());

        tap(activity.mClearAll);
        // Confirming hides the list and the clear-all button and shows the empty view, while both
        // rows remain stored with their flags cleared.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));

        assertEquals(View.VISIBLE, activity.mClEmpty.getVisibility());
        assertEquals(View.INVISIBLE, activity.mClearAll.getVisibility());
        assertEquals(View.INVISIBLE, activity.mRvData.getVisibility());
        assertEquals(0, AppUtils.getCollectedBookmarks().size());
        assertEquals(2, LitePal.findAll(BookMarkBean.class).size());
    }

    @Test
    public void aTappedBookmarkIsHandedBackAsTheCurrentUrl() {
        BookmarkActivity activity = open(true, true);
        // In newest-first order, row 1 of two is site0, the older bookmark.
        tap(laidOut(activity).getChildAt(1));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The tapped address comes back under current_url with RESULT_OK, and the screen finishes.
        assertEquals("https://site0.example", shadowOf(activity).getResultIntent().getStringExtra("current_url"));
    }

    @Test
    public void withNoneCollectedTheEmptyStateShows() {
        // A single uncollected bookmark counts as none: the empty view shows, clear-all is hidden,
        // and the screen stays open.
        BookmarkActivity activity = open(false);
        assertEquals(View.VISIBLE, activity.mClEmpty.getVisibility());
        assertEquals(View.INVISIBLE, activity.mClearAll.getVisibility());
        assertFalse(activity.isFinishing());
    }
}
