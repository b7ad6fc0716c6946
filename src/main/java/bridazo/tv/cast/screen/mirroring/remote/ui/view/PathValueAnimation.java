package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.graphics.PathMeasure;
import android.graphics.PointF;

import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/** Points along each keyframe's path from its start value to its end value. */
public class PathValueAnimation extends KeyframeAnimator<PointF> {

    public PathValueAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    protected PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        if (keyframe.endValue == null) {
            return keyframe.startValue;
        }
        PathMeasure measure = new PathMeasure(
                Utils.createPath(keyframe.startValue, keyframe.endValue, keyframe.pathCp1, keyframe.pathCp2), false);
        float[] position = new float[2];
        measure.getPosTan(keyframeProgress * measure.getLength(), position, null);
        return new PointF(position[0], position[1]);
    }
}
