/*
 * Exercises CustomEditText's clear icon on a real view inside a Robolectric activity. The setup
 * gives the view a right-hand drawable and a fixed 600x100 size, so touch x coordinates fall in
 * known regions. The tests then drive focus changes, text changes and bare ACTION_UP events, and
 * read back either the icon's alpha or the remaining text.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import bridazo.tv.cast.screen.mirroring.remote.R;

/** The web search box: its clear icon and what a release over it does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomEditTextTest {
    private CustomEditText editText;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The view is created after the theme is applied, so its construction sees AppTheme.
        activity.setTheme(R.style.AppTheme);
        // Supplies a right-hand compound drawable for the view.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.drawableRight, "@android:drawable/ic_delete")
                .build();
        editText = new CustomEditText(activity, attrs);
        FrameLayout root = new FrameLayout(activity);
        root.addView(editText, new FrameLayout.LayoutParams(600, 100));
        activity.setContentView(root);
        // Measuring and laying out by hand gives the view its 600-pixel width at once. As a
        // result, x = 595 lands at the right edge where a release clears the text, and x = 100
        // lands well away from it.
        editText.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        editText.layout(0, 0, 600, 100);
    }

    @Test
    public void clearIconShowsOnlyWhileFocusedAndNotEmpty() {
        // Alpha 0 hides the icon and 255 shows it fully; with no text and no focus it starts
        // hidden.
        assertEquals(0, editText.clearIcon.getAlpha());
        editText.setText("cats");
        assertEquals("unfocused", 0, editText.clearIcon.getAlpha());
        editText.onFocusChange(editText, true);
        assertEquals(255, editText.clearIcon.getAlpha());
        editText.setText("");
        assertEquals(0, editText.clearIcon.getAlpha());
        editText.setText("dogs");
        assertEquals(255, editText.clearIcon.getAlpha());
        editText.onFocusChange(editText, false);
        assertEquals(0, editText.clearIcon.getAlpha());
    }

    @Test
    public void releaseOverTheIconClearsTheTextAndElsewhereKeepsIt() {
        editText.setText("cats");
        editText.onTouchEvent(up(595));
        assertEquals("the icon is hidden while unfocused", "cats", editText.getText().toString());
        editText.onFocusChange(editText, true);
        editText.onTouchEvent(up(100));
        assertEquals("cats", editText.getText().toString());
        editText.onTouchEvent(up(595));
        assertEquals("", editText.getText().toString());
    }

    /**
     * Builds an ACTION_UP at the given x and mid-height y 50, with equal down and event times. The
     * view sees only the release, with no preceding ACTION_DOWN.
     */
    private static MotionEvent up(float x) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 50, 0);
    }
}
