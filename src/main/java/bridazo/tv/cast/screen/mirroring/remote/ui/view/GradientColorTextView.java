/*
 * TextView that paints its text with a horizontal two-color linear gradient spanning the view's
 * measured width. The text is positioned by its measured bounds. The colors come from styleable
 * attributes, with built-in defaults when absent. onDraw never calls the base drawing, so if
 * either color is 0 no text appears at all.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import bridazo.tv.cast.screen.mirroring.remote.R;

public class GradientColorTextView extends AppCompatTextView {
    public int endColor;
    public int startColor;
    public Rect textBounds = new Rect();

    public GradientColorTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, CustomAttrs.GradientColorTextView);
        // The defaults apply only when the attribute is missing from the layout.
        this.startColor = attributes.getColor(R.styleable.GradientColorTextView_startColor, -1507133);
        this.endColor = attributes.getColor(R.styleable.GradientColorTextView_endColor, -13878017);
        attributes.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!(this.startColor == 0 || this.endColor == 0)) {
            int measuredWidth = getMeasuredWidth();
            Paint paint = getPaint();
            String text = getText().toString();
            paint.getTextBounds(text, 0, text.length(), this.textBounds);
            // A new shader is built on every draw and runs from 0 to the measured width, so the
            // gradient spans the view rather than only the text.
            paint.setShader(new LinearGradient(0.0f, 0.0f, measuredWidth, 0.0f, new int[]{this.startColor, this.endColor}, null, Shader.TileMode.REPEAT));
            // This centers the text horizontally; for example, width 400 and text bounds width 120
            // give x = 140.
            float x = getMeasuredWidth() / 2.0f - this.textBounds.width() / 2.0f;
            float halfHeight = getMeasuredHeight() / 2.0f;
            // The baseline is half the view height plus half the text bounds height, raised by
            // 2dp. For example, height 100 and bounds height 30 give 65 minus 2dp.
            float baseline = this.textBounds.height() / 2.0f + halfHeight - PrefUtils.dpToPx(getContext(), 2.0f);
            canvas.drawText(text, x, baseline, paint);
        }
    }
}
