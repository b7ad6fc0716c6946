/*
 * A keyframed value that reports whether it is static and builds a KeyframeAnimationBase from its
 * Lottie keyframes.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/** A value given by keyframes, which makes its own animation. */
public interface AnimatableSource<K, A> {
    List<Keyframe<K>> getKeyframes();

    boolean isStatic();

    KeyframeAnimationBase<K, A> createAnimation();
}
