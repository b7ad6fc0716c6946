/*
 * Draws the bar as a filled rectangle in onDraw, keeps the last progress set, and hides the view
 * once loading completes.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.just.agentweb.BaseIndicatorView;

import bridazo.tv.cast.screen.mirroring.remote.R;

/** The page's load progress: a thin bar across the top, as wide as the progress, hidden at 100. */
public class LoadingIndicator extends BaseIndicatorView {
    private final Paint paint = new Paint();
    private int progress;

    public LoadingIndicator(Context context) {
        super(context);
        // Clears the will-not-draw flag so that onDraw runs and the bar is painted.
        setWillNotDraw(false);
        paint.setColor(ContextCompat.getColor(context, R.color.accent));
    }

    @Override
    public void setProgress(int newProgress) {
        progress = newProgress;
        setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width scales linearly: progress 40 on a 500-pixel view fills 200 pixels.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
