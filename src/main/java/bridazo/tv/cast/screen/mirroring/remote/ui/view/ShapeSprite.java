/*
 * Paints a white anti-aliased circle centred in the bounds, reading the Sprite's alpha and scale
 * at each draw, so animating those properties animates the circle.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

/** A sprite that draws one filled circle in its bounds, at its scale and alpha. */
public abstract class ShapeSprite extends Sprite {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShapeSprite() {
        paint.setColor(Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setAlpha(getAlpha());
        // Radius is half the shorter side times scale: bounds of 100 by 60 at scale 0.5 give
        // radius 15.
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(),
                Math.min(bounds.width(), bounds.height()) / 2f * getScale(), paint);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
