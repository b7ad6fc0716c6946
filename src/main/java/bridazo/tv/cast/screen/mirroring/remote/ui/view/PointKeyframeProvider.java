/*
 * Supplies point keyframes and picks the animation type: PointValueAnimation when the first
 * keyframe is static, otherwise PathValueAnimation. The provider counts as static only when it
 * holds exactly one keyframe and that keyframe is static.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class PointKeyframeProvider implements AnimatableSource<PointF, PointF>  {

    public final List<Keyframe<PointF>> keyframes;

    public PointKeyframeProvider(List<Keyframe<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public KeyframeAnimationBase<PointF, PointF> createAnimation() {
        if (keyframes.get(0).isStatic()) {
            return new PointValueAnimation(keyframes);
        }
        return new PathValueAnimation(keyframes);
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        return keyframes.size() == 1 && keyframes.get(0).isStatic();
    }
}
