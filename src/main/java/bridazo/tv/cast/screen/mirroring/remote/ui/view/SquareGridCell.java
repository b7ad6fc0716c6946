/*
 * Sets a view's layout width and height to a third of the screen width, by integer division.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.view.View;
import android.view.ViewGroup;

/** Squares a cell of the three-column photo grids to the column's width. */
public final class SquareGridCell {
    private SquareGridCell() {
    }

    public static void initView(View view) {
        // A width of 1080 gives 360, and so does 1081.
        int size = PrefUtils.getScreenWidth(view.getContext()) / 3;
        // The view must already have layout params; null params fail with NullPointerException.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = size;
        params.height = size;
        view.setLayoutParams(params);
    }
}
