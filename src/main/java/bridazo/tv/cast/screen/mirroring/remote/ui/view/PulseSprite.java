/*
 * Draws a shape that grows from nothing to full size while it fades out, made with AnimatorBuilder
 * from two keyframes.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.animation.ValueAnimator;

public class PulseSprite extends ShapeSprite {
    public PulseSprite() {
        super();
        // Starts at scale 0 so nothing shows before the animation runs.
        this.setScale(0f);
    }

    @Override
    public ValueAnimator onCreateAnimation() {
        // Over 1000 ms the scale grows from 0 to 1 while alpha falls from 255 to 0, so the shape
        // expands as it fades.
        float[] progress = {0f, 1f};
        // The builder animates this sprite's own properties, so the returned animator changes the
        // sprite itself.
        AnimatorBuilder builder = new AnimatorBuilder(this);
        // Values pair with progress by index: scale 0 at fraction 0 and scale 1 at fraction 1.
        builder.floatFrames(progress, Sprite.SCALE, new Float[]{0f, 1f});
        builder.intFrames(progress, Sprite.ALPHA, new Integer[]{255, 0});
        builder.duration=1000L;
        builder.easing(progress);
        return builder.build();
    }
}
