/*
 * A keyframe animation whose keyframe type and output type are both T; the keyframes go straight
 * to the base.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public abstract class KeyframeAnimator<T> extends KeyframeAnimationBase<T, T> {

    public KeyframeAnimator(List<? extends Keyframe<T>> keyframes) {
        super(keyframes);
    }
}
