/*
 * Finds the position on a curved motion path for one keyframe and a progress within it. The path
 * runs from the keyframe's start to its end value, shaped by its two control points. On API 26 and
 * later the path is cut into points and the two nearest ones are blended. Before that, PathMeasure
 * finds the point by distance along the path.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.os.Build;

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
        // A keyframe with no end value holds still, so its start comes back for any progress.
        if (keyframe.endValue == null) {
            return keyframe.startValue;
        }
        Path path = Utils.createPath(keyframe.startValue, keyframe.endValue, keyframe.pathCp1, keyframe.pathCp2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Triples of (fraction of the length, x, y) along the path.
            float[] points = path.approximate(0.5f);
            // The scan starts at the second triple and moves to the first one whose fraction
            // reaches the progress, stopping at the last triple. For example, with fractions 0,
            // 0.5 and 1 and progress 0.75, it stops at i = 6.
            int i = 3;
            while (i < points.length - 3 && points[i] < keyframeProgress) {
                i += 3;
            }
            float span = points[i] - points[i - 3];
            // Two points with the same fraction give span 0, and part 0 then avoids a division by
            // zero. Going on from the example above, (0.75 - 0.5) / 0.5 = 0.5, which lands halfway
            // between the points at fractions 0.5 and 1.
            float part = span > 0 ? (keyframeProgress - points[i - 3]) / span : 0f;
            return new PointF(points[i - 2] + part * (points[i + 1] - points[i - 2]),
                    points[i - 1] + part * (points[i + 2] - points[i - 1]));
        }
        PathMeasure measure = new PathMeasure(path, false);
        float[] position = new float[2];
        // The distance along the path is the progress times the path's whole length.
        measure.getPosTan(keyframeProgress * measure.getLength(), position, null);
        return new PointF(position[0], position[1]);
    }
}
