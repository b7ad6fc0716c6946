/*
 * Draws a copy of the nearest section header above the first visible item over the top of a
 * RecyclerView, and records that header's adapter position and on-screen bounds. Each onDrawOver
 * walks back from the first visible child to the nearest item of view type 0. It then creates and
 * binds a fresh view holder for it, measures it if needed, and shifts it up when the next header
 * approaches. PinnedHeaderRecyclerView reads the two recorded fields through the getters to
 * hit-test taps, so they always describe the most recent frame.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view.pinheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import bridazo.tv.cast.screen.mirroring.remote.adapter.LinearRecyclerAdapter;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PinnedHeaderDecoration;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration implements PinnedHeaderDecoration {
    /**
     * Header area in parent coordinates from the last draw; null when no header was found above
     * the first visible item.
     */
    public Rect headerBounds = null;
    /**
     * Adapter position of the drawn header, or -1 when none precedes the first visible child.
     */
    public int headerPosition = -1;

    /**
     * Reserves no space, so the pinned header overlays the list items instead of pushing them
     * down.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        if (parent.getAdapter() instanceof PinnedHeaderAdapter && parent.getChildCount() > 0) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            // A child not bound to an adapter position yields -1, which the loop below turns into
            // "no header".
            int position = parent.getChildAdapterPosition(parent.getChildAt(0));
            // Walk back from the first visible item to the nearest header (view type 0)
            while (true) {
                if (position < 0) {
                    position = -1;
                    break;
                }
                if (((LinearRecyclerAdapter) adapter).getItemViewType(position) == 0) {
                    break;
                }
                position--;
            }
            this.headerPosition = position;
            if (position != -1) {
                // A new holder is created and bound on every frame rather than reusing a list row,
                // so the drawn copy never disturbs the real items.
                RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent,
                        adapter.getItemViewType(position));
                adapter.onBindViewHolder(holder, position);
                View itemView = holder.itemView;
                // A freshly created view has not been laid out yet. The width is the parent width
                // minus the side margins (1080 - 16 - 16 = 1048), and a non-positive height such
                // as wrap_content is measured unbounded.
                if (itemView.isLayoutRequested()) {
                    ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                    if (layoutParams == null) {
                        throw new NullPointerException("PinnedHeaderItemDecoration");
                    }
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth()
                            - layoutParams.leftMargin - layoutParams.rightMargin, View.MeasureSpec.EXACTLY);
                    int height = layoutParams.height;
                    itemView.measure(widthSpec,
                            height > 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                            : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
                }
                // Push the pinned header up when the next header reaches it
                int offset = 0;
                // Each visible header whose top lies strictly between 0 and the pinned height sets
                // a negative offset. For example, a height of 120 and a next header top of 80 give
                // -40, so the pinned copy ends exactly where the incoming one begins.
                for (int index = 0; index < parent.getChildCount(); index++) {
                    int childPosition = parent.getChildAdapterPosition(parent.getChildAt(index));
                    if (((LinearRecyclerAdapter) adapter).getItemViewType(childPosition) == 0) {
                        int top = parent.getChildAt(index).getTop();
                        int height = itemView.getHeight();
                        if (top < height && top > 0) {
                            offset = top - height;
                        }
                    }
                }
                int saveCount = canvas.save();
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                if (layoutParams == null) {
                    throw new NullPointerException("PinnedHeaderItemDecoration");
                }
                // The translate applies the left margin and the push-up offset, and the clip keeps
                // drawing within one header height.
                canvas.translate(layoutParams.leftMargin, offset);
                canvas.clipRect(0, 0, parent.getWidth(), itemView.getMeasuredHeight());
                itemView.draw(canvas);
                canvas.restoreToCount(saveCount);
                if (this.headerBounds == null) {
                    this.headerBounds = new Rect();
                }
                // The bounds shrink by the offset (120 - 40 = 80 visible pixels), so taps below
                // the visible part reach the list.
                this.headerBounds.set(0, 0, parent.getWidth(), itemView.getMeasuredHeight() + offset);
                return;
            }
            this.headerBounds = null;
        }
    }

    @Override
    public int getHeaderPosition() {
        return this.headerPosition;
    }

    @Override
    public Rect getHeaderBounds() {
        return this.headerBounds;
    }
}
