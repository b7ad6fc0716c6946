/*
 * Parses the keyframes of a position property into points scaled by the screen's density, and
 * wraps them for animation.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.PointFParser;
import com.airbnb.lottie.utils.Utils;

public class PointKeyframesParser {

    /** A position: its keyframes in points scaled to the screen's density. */
    public static AnimatableSource<PointF, PointF> parse(JsonReader reader, LottieComposition composition) {
        // ParserHelper calls the lambda with the reader and the scale, and each value is parsed by
        // PointFParser at that scale.
        return new PointKeyframeProvider(ParserHelper.parse(reader, composition, Utils.dpScale(),
                (r, scale) -> r.with(m -> PointFParser.INSTANCE.parse(m, scale))));
    }
}
