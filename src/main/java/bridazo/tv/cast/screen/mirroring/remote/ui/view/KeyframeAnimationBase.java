/*
 * Picks the active keyframe for a stored progress and hands it, with a progress local to that
 * keyframe, to a subclass that produces the value. setProgress only stores the progress; nothing
 * is computed until getValue.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Keyframes and a progress; the value at that progress comes from the keyframe that holds it.
 * Past the last keyframe's end, its end value holds.
 */
public abstract class KeyframeAnimationBase<K, A> {
    public final List<? extends Keyframe<K>> keyframes;
    protected float progress;

    public KeyframeAnimationBase(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public A getValue() {
        // Starts from the last keyframe, so a progress that no keyframe contains uses it. The list
        // must not be empty, or get throws.
        Keyframe<K> current = keyframes.get(keyframes.size() - 1);
        for (Keyframe<K> keyframe : keyframes) {
            if (keyframe.containsProgress(progress)) {
                current = keyframe;
                break;
            }
        }
        float keyframeProgress = 0f;
        if (!current.isStatic()) {
            float start = current.getStartProgress();
            // The local progress is the fraction of the keyframe's span, capped at 1 and then
            // interpolated. For a span of 0.2 to 0.6, progress 0.5 gives 0.75, while 0.9 gives
            // 1.75, which is capped to 1, the end value.
            keyframeProgress = current.interpolator.getInterpolation(
                    Math.min(1f, (progress - start) / (current.getEndProgress() - start)));
        }
        return getValue(current, keyframeProgress);
    }

    /** The value within one keyframe, at its own progress. */
    protected abstract A getValue(Keyframe<K> keyframe, float keyframeProgress);
}
