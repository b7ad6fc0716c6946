/*
 * Collects keyframed float and int properties of one Sprite as PropertyValuesHolders, and build
 * combines them into a single ObjectAnimator. Calls chain: floatFrames and intFrames each add one
 * property, and easing sets optional segment boundaries. duration is a plain field that must be
 * set before build, or the animator keeps 0.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Property;

import java.util.ArrayList;
import java.util.List;

/** Builds one animator of a sprite's keyframed property values. */
public class AnimatorBuilder {
    public long duration;
    private final Sprite sprite;
    private final List<PropertyValuesHolder> holders = new ArrayList<>();
    private float[] easing;

    public AnimatorBuilder(Sprite sprite) {
        this.sprite = sprite;
    }

    public AnimatorBuilder floatFrames(float[] fractions, Property<Sprite, Float> property, Float[] values) {
        // fractions and values pair by index, so values needs at least as many entries as
        // fractions.
        Keyframe[] frames = new Keyframe[fractions.length];
        for (int i = 0; i < fractions.length; i++) {
            frames[i] = Keyframe.ofFloat(fractions[i], values[i]);
        }
        holders.add(PropertyValuesHolder.ofKeyframe(property, frames));
        return this;
    }

    public AnimatorBuilder intFrames(float[] fractions, Property<Sprite, Integer> property, Integer[] values) {
        Keyframe[] frames = new Keyframe[fractions.length];
        for (int i = 0; i < fractions.length; i++) {
            frames[i] = Keyframe.ofInt(fractions[i], values[i]);
        }
        holders.add(PropertyValuesHolder.ofKeyframe(property, frames));
        return this;
    }

    /** Eases in and out between each two of the given fractions. */
    public AnimatorBuilder easing(float[] fractions) {
        this.easing = fractions;
        return this;
    }

    public ValueAnimator build() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(sprite,
                holders.toArray(new PropertyValuesHolder[0]));
        animator.setDuration(duration);
        if (easing != null) {
            float[] fractions = easing;
            // The interpolator finds the segment that contains the input and applies a cosine ease
            // inside it; inputs outside every segment pass through unchanged.
            animator.setInterpolator(input -> {
                for (int i = 0; i + 1 < fractions.length; i++) {
                    float start = fractions[i];
                    float end = fractions[i + 1];
                    // end > start skips zero-width segments, which would otherwise divide by zero.
                    if (input >= start && input <= end && end > start) {
                        float local = (input - start) / (end - start);
                        // With fractions {0, 0.5, 1} and input 0.25, local is 0.5, the cosine term
                        // is 0.5, and the output is 0.25. Input 0.1 gives local 0.2 and an output
                        // of about 0.048.
                        return start + (end - start) * (float) (0.5 - Math.cos(local * Math.PI) / 2);
                    }
                }
                return input;
            });
        }
        return animator;
    }
}
