/*
 * Blends a point linearly between a keyframe's start and end for a progress.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/** Points on the straight line from each keyframe's start value to its end value. */
public class PointValueAnimation extends KeyframeAnimator<PointF> {

    public PointValueAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    protected PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        PointF start = keyframe.startValue;
        // With no end value, end equals start, so the formula gives back start for any progress.
        PointF end = keyframe.endValue == null ? start : keyframe.endValue;
        // For example, progress 0.25 from (0, 0) to (100, 40) gives (25, 10).
        return new PointF(start.x + keyframeProgress * (end.x - start.x),
                start.y + keyframeProgress * (end.y - start.y));
    }
}
