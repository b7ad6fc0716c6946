/*
 * Turns taps on the header drawn by a PinnedHeaderDecoration into click callbacks carrying that
 * header's adapter position. Both touch methods look up the decoration and read the bounds and
 * position it stored during the last draw. onInterceptTouchEvent claims an ACTION_DOWN inside
 * those bounds, so the rest of the gesture arrives at onTouchEvent. onTouchEvent tracks the press
 * in headerPressed and fires the listener on release. With no listener, no decoration or no drawn
 * header, every event falls through to normal RecyclerView handling.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view.pinheader;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import bridazo.tv.cast.screen.mirroring.remote.ui.view.PinnedHeaderDecoration;

public class PinnedHeaderRecyclerView extends RecyclerView {
    /**
     * Click target; while null, the header behaves like part of the list.
     */
    public OnPinnedHeaderClickListener listener;
    /**
     * True from an ACTION_DOWN inside the header until that gesture ends.
     */
    public boolean headerPressed;

    public interface OnPinnedHeaderClickListener {
        void onPinnedHeaderClick(int position);
    }

    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the first decoration implementing the interface in the order they were added, or
     * null if there is none.
     */
    public PinnedHeaderDecoration getPinnedHeaderDecoration() {
        int index = 0;
        while (index < getItemDecorationCount()) {
            ItemDecoration itemDecorationAt = getItemDecorationAt(index);
            if (itemDecorationAt instanceof PinnedHeaderDecoration) {
                return (PinnedHeaderDecoration) itemDecorationAt;
            }
            index++;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (this.listener == null) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        PinnedHeaderDecoration pinnedHeaderDecoration = getPinnedHeaderDecoration();
        if (pinnedHeaderDecoration == null) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        Rect headerBounds = pinnedHeaderDecoration.getHeaderBounds();
        int headerPosition = pinnedHeaderDecoration.getHeaderPosition();
        if (headerBounds == null || headerPosition == -1) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        // Coordinates are truncated to int before the bounds test, and only a down inside the
        // header is claimed.
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN || !headerBounds.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        // Claiming the down keeps child rows from receiving the touch, and routes the following
        // events of this gesture to onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.listener == null) {
            return super.onTouchEvent(motionEvent);
        }
        PinnedHeaderDecoration pinnedHeaderDecoration = getPinnedHeaderDecoration();
        if (pinnedHeaderDecoration == null) {
            return super.onTouchEvent(motionEvent);
        }
        Rect headerBounds = pinnedHeaderDecoration.getHeaderBounds();
        int headerPosition = pinnedHeaderDecoration.getHeaderPosition();
        if (headerBounds == null || headerPosition == -1) {
            return super.onTouchEvent(motionEvent);
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on each new gesture so that a press left over from an earlier one cannot
                // trigger a click.
                this.headerPressed = false;
                if (headerBounds.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                    this.headerPressed = true;
                    // Consuming the down stops the list from beginning a scroll under the header.
                    return true;
                }
                return super.onTouchEvent(motionEvent);
            case MotionEvent.ACTION_MOVE:
                // Gestures that began outside the header scroll the list as usual.
                if (!this.headerPressed) {
                    return super.onTouchEvent(motionEvent);
                }
                if (!headerBounds.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                    // Finger left the header: cancel the press and restart as a normal list touch
                    MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    // The cancel clears whatever touch state the list holds, and the synthetic
                    // down at the current point lets the list start a fresh drag from here.
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancelEvent);
                    MotionEvent downEvent = MotionEvent.obtain(motionEvent);
                    downEvent.setAction(MotionEvent.ACTION_DOWN);
                    return super.dispatchTouchEvent(downEvent);
                }
                // Moves that stay inside the header are swallowed, so the list does not scroll.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // The listener fires only when the gesture started inside the header and is
                // released inside it; a cancel never fires it. The flag is cleared on every path.
                if (this.headerPressed && motionEvent.getAction() == MotionEvent.ACTION_UP
                        && headerBounds.contains((int) x, (int) y)) {
                    // The position reported is the one recorded by the decoration's last draw.
                    this.listener.onPinnedHeaderClick(headerPosition);
                    this.headerPressed = false;
                    return true;
                }
                this.headerPressed = false;
                return super.onTouchEvent(motionEvent);
            default:
                return super.onTouchEvent(motionEvent);
        }
    }

    /**
     * Passing null switches header click handling off.
     */
    public void setOnPinnedHeaderClickListener(OnPinnedHeaderClickListener onPinnedHeaderClickListener) {
        this.listener = onPinnedHeaderClickListener;
    }
}
