/*
 * Robolectric tests for HistoryActivity over WebsiteBean visits saved with LitePal. open() saves
 * two visits from today and two from 400 and 500 days back, then builds the screen. The rows,
 * laidOut and tap helpers are shared with BookmarkActivityTest. The tests check the "[Today]" and
 * "[Earlier]" header grouping, the result handed back on a tap, per-row deletion and clear-all
 * measured against storage, and the pinned-header decoration together with its click routing.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import static bridazo.tv.cast.screen.mirroring.remote.ui.activity.BookmarkActivityTest.laidOut;
import static bridazo.tv.cast.screen.mirroring.remote.ui.activity.BookmarkActivityTest.rows;
import static bridazo.tv.cast.screen.mirroring.remote.ui.activity.BookmarkActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import bridazo.tv.cast.screen.mirroring.remote.bean.WebsiteBean;
import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.pinheader.PinnedHeaderItemDecoration;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.pinheader.PinnedHeaderRecyclerView;

/** History: visits under date headers, handed back on a tap, deleted one by one or all. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    /**
     * One day in ms as a long. The product 500 * DAY, about 4.3e10, would overflow an int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static void visit(String address, long time) {
        WebsiteBean bean = new WebsiteBean();
        bean.setAddress(address);
        bean.setTime(time);
        // Each save() adds a row to LitePal's database, which the screen reads when it is created,
        // so visits must be saved before the screen is built.
        bean.save();
    }

    private static HistoryActivity open() {
        long now = System.currentTimeMillis();
        visit("https://old.example", now - 400 * DAY);
        visit("https://older.example", now - 500 * DAY);
        // Both of today's visits share one timestamp; the expected order puts b.example, saved
        // last, above a.example.
        visit("https://a.example", now);
        visit("https://b.example", now);
        return Robolectric.buildActivity(HistoryActivity.class).setup().get();
    }

    private static View deleteIcon(HistoryActivity activity, int position) {
        return laidOut(activity).getChildAt(position).findViewById(R.id.iv_delete);
    }

    @Test
    public void visitsAreGroupedUnderTheirDateHeadersAndATapHandsOneBack() {
        HistoryActivity activity = open();
        assertEquals(List.of("[Today]", "https://b.example", "https://a.example",
                "[Earlier]", "https://older.example", "https://old.example"), rows(activity));

        tap(laidOut(activity).getChildAt(4));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("https://older.example", shadowOf(activity).getResultIntent().getStringExtra("current_url"));
    }

    @Test
    public void aHeaderGoesWithTheLastRowUnderItAndClearAllEmptiesStorage() {
        // This adds a third a.example visit, 600 days old, so storage holds five visits. Deleting
        // today's a.example at row 2 removes both a.example visits from storage, leaving 3, while
        // the list drops only the tapped row.
        visit("https://a.example", System.currentTimeMillis() - 600 * DAY);
        HistoryActivity activity = open();
        tap(deleteIcon(activity, 2));
        assertEquals(List.of("[Today]", "https://b.example", "[Earlier]",
                "https://older.example", "https://old.example", "https://a.example"), rows(activity));
        assertEquals("every visit of that address goes", 3, LitePal.findAll(WebsiteBean.class).size());

        // b.example is the last row under "[Today]", so deleting it drops that header too. The
        // next three deletes empty "[Earlier]": mClearAll stays visible while rows remain and
        // turns INVISIBLE once the list is empty.
        tap(deleteIcon(activity, 1));
        assertEquals(List.of("[Earlier]", "https://older.example", "https://old.example", "https://a.example"), rows(activity));
        tap(deleteIcon(activity, 3));
        tap(deleteIcon(activity, 2));
        assertEquals(View.VISIBLE, activity.mClearAll.getVisibility());
        tap(deleteIcon(activity, 1));
        assertEquals(List.of(), rows(activity));
        assertEquals(View.INVISIBLE, activity.mClearAll.getVisibility());

        // A second open() saves four more visits on top of those left. Clear-all asks for
        // confirmation in a dialog, and its delete button empties storage and the adapter and
        // shows the empty view.
        activity = open();
        tap(activity.mClearAll);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        assertEquals(0, LitePal.findAll(WebsiteBean.class).size());
        assertEquals(0, activity.historyAdapter.getItemCount());
        assertEquals(View.VISIBLE, activity.mClEmpty.getVisibility());
    }

    @Test
    public void thePinnedHeaderIsTheOneAboveTheFirstVisibleRow() {
        HistoryActivity activity = open();
        RecyclerView list = laidOut(activity);
        // The list is laid out again after the scroll, then drawn into a bitmap, which runs the
        // decoration's drawing pass so it settles on a header to pin. That header is 3
        // ("[Earlier]") once the first visible row is at or past it, and 0 otherwise.
        list.scrollToPosition(4);
        list = laidOut(activity);
        list.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));

        PinnedHeaderItemDecoration decoration = (PinnedHeaderItemDecoration) list.getItemDecorationAt(0);
        int first = list.getChildAdapterPosition(list.getChildAt(0));
        assertEquals(first >= 3 ? 3 : 0, decoration.getHeaderPosition());
        assertNotNull(decoration.getHeaderBounds());

        // A separate PinnedHeaderRecyclerView carrying the same decoration gets a down and an up
        // at x 10, y 1, at the top where the pinned header is drawn. Its click listener should
        // receive that header's position.
        PinnedHeaderRecyclerView pinned = new PinnedHeaderRecyclerView(activity, null);
        pinned.addItemDecoration(decoration);
        int[] clicked = {-1};
        pinned.setOnPinnedHeaderClickListener(position -> clicked[0] = position);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            pinned.onTouchEvent(MotionEvent.obtain(0, 0, action, 10, 1, 0));
        }
        assertEquals("a tap on the pinned header reaches its listener", decoration.getHeaderPosition(), clicked[0]);
    }
}
