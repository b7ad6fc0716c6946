/*
 * ScrollView that stores its vertical offset on every scroll change and reports it to one optional
 * listener.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    public interface OnScrollListener {
        void onScrolled(int scrollY);
    }

    public OnScrollListener scrollListener;
    public int scrollY;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The value is read from getScrollY() after the base call rather than taken from t.
        this.scrollY = getScrollY();
        OnScrollListener onScrollListener = this.scrollListener;
        if (onScrollListener != null) {
            onScrollListener.onScrolled(this.scrollY);
        }
    }

    /**
     * This replaces any earlier listener; passing null stops the reports.
     */
    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }
}
