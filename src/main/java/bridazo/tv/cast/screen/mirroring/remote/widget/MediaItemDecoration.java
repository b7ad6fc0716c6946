/*
 * Adds spacing around media items in a grid, choosing the margins by the media type string given
 * at construction. getItemOffsets stores a 1-based adapter position in the position field, and
 * applySpacing reads that field, so applySpacing is valid only after getItemOffsets has set it.
 * The column comes from position % spanCount: 1 is the first column, 0 the last, and anything else
 * a middle column. Values are in dp and converted with PrefUtils.dpToPx using the application
 * context.
 */
package bridazo.tv.cast.screen.mirroring.remote.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import bridazo.tv.cast.screen.mirroring.remote.common.MyApp;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrefUtils;

public class MediaItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 1-based adapter position of the item currently being measured, shared between the two
     * methods.
     */
    public int position;
    public String mediaType;
    public int spanCount;

    public MediaItemDecoration(String mediaType, int spanCount) {
        this.mediaType = mediaType;
        this.spanCount = spanCount;
    }

    /**
     * With spanCount 3, positions 1 and 4 take the first branch, and positions 3 and 6 take the
     * last. With spanCount 1 the remainder is always 0, so every item gets the last-column
     * margins.
     */
    public final void applySpacing(Rect outRect, int firstColumnLeft, int lastColumnRight, int otherColumnLeft, int otherColumnRight) {
        if (this.position % this.spanCount == 1) {
            outRect.right = PrefUtils.dpToPx(MyApp.appContext, otherColumnRight);
            outRect.left = PrefUtils.dpToPx(MyApp.appContext, firstColumnLeft);
        } else if (this.position % this.spanCount != 0) {
            outRect.left = PrefUtils.dpToPx(MyApp.appContext, otherColumnLeft);
            outRect.right = PrefUtils.dpToPx(MyApp.appContext, otherColumnRight);
        } else {
            outRect.left = PrefUtils.dpToPx(MyApp.appContext, otherColumnLeft);
            outRect.right = PrefUtils.dpToPx(MyApp.appContext, lastColumnRight);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The +1 lines positions up with the remainder test. A view with no adapter position
        // becomes 0 and is treated as the last column.
        this.position = parent.getChildAdapterPosition(view) + 1;
        switch (this.mediaType) {
            case "audio":
                // Audio items get only a 17dp top gap, and only in the first row (positions 1 to
                // spanCount).
                if (this.position > this.spanCount) {
                    return;
                }
                outRect.top = PrefUtils.dpToPx(MyApp.appContext, 17.0f);
                return;
            case "image":
                // Image items get 4dp sides, plus an 8dp top gap on every row except the first.
                applySpacing(outRect, 4, 4, 4, 4);
                if (this.position <= this.spanCount) {
                    return;
                }
                outRect.top = PrefUtils.dpToPx(MyApp.appContext, 8.0f);
                return;
            case "image_set":
                // Image-set items get 4dp sides and a 16dp top gap on every row, including the
                // first.
                applySpacing(outRect, 4, 4, 4, 4);
                outRect.top = PrefUtils.dpToPx(MyApp.appContext, 16.0f);
                return;
            // Video and unrecognised types leave outRect as passed in.
            case "video":
            default:
                return;
        }
    }
}
