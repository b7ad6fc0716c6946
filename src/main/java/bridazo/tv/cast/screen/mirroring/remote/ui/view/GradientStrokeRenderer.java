/*
 * Turns a GradientStrokeShape into Lottie's GradientStroke model by copying every property, from
 * name to hidden, in the order the GradientStroke constructor takes them. It then passes the
 * model, with the drawable and layer, to GradientStrokeContent, which does the drawing.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.GradientStrokeContent;
import com.airbnb.lottie.model.content.GradientStroke;
import com.airbnb.lottie.model.layer.BaseLayer;

/** Draws a GradientStrokeShape through lottie's gradient stroke content. */
public class GradientStrokeRenderer extends GradientStrokeContent {

    public GradientStrokeRenderer(LottieDrawable drawable, BaseLayer layer, GradientStrokeShape shape) {
        super(drawable, layer, new GradientStroke(shape.name, shape.type, shape.color, shape.opacity,
                shape.startPoint, shape.endPoint, shape.strokeWidth, shape.cap, shape.join, shape.miterLimit,
                shape.dashPattern, shape.dashOffset, shape.hidden));
    }
}
