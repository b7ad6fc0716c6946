/*
 * ViewPager whose swiping can be turned off and whose page changes jump without animation by
 * default. When scrollEnabled is false, both touch methods return false, so the pager neither
 * intercepts nor handles swipes. setCurrentItem with one argument chooses instant or animated
 * switching from instantSwitch. The two-argument form always follows the caller's choice.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CanBanScrollViewPager extends ViewPager {
    public boolean scrollEnabled = true;
    public boolean instantSwitch = true;

    public CanBanScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!this.scrollEnabled) {
            return false;
        }
        // An IllegalArgumentException from the base interception is printed and treated as not
        // intercepting, so the touch goes on to the children.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.scrollEnabled) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        // With instantSwitch true, this is the same as calling setCurrentItem(item, false).
        if (this.instantSwitch) {
            super.setCurrentItem(item, false);
        } else {
            super.setCurrentItem(item);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
