/*
 * Gives drawables a scale and an alpha that an animator drives through the SCALE and ALPHA
 * Property objects. Each set goes through the matching setter, which calls invalidateSelf so the
 * drawable is redrawn. Subclasses supply the animation in onCreateAnimation and draw with getScale
 * and getAlpha.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.animation.ValueAnimator;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.Property;

/** A drawable with a scale and an alpha, which its animation drives. */
public abstract class Sprite extends Drawable {

    public static final Property<Sprite, Float> SCALE = new Property<Sprite, Float>(Float.class, "scale") {
        @Override
        public Float get(Sprite sprite) {
            return sprite.getScale();
        }

        @Override
        public void set(Sprite sprite, Float value) {
            sprite.setScale(value);
        }
    };

    public static final Property<Sprite, Integer> ALPHA = new Property<Sprite, Integer>(Integer.class, "alpha") {
        @Override
        public Integer get(Sprite sprite) {
            return sprite.getAlpha();
        }

        @Override
        public void set(Sprite sprite, Integer value) {
            sprite.setAlpha(value);
        }
    };

    /**
     * Starts at full size and fully opaque.
     */
    private float scale = 1f;
    private int alpha = 255;

    public abstract ValueAnimator onCreateAnimation();

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setAlpha(int alpha) {
        // The value is stored as given, with no clamping to 0 to 255.
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the alpha, so the drawable is never treated as opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
