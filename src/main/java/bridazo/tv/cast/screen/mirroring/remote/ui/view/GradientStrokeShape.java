/*
 * Immutable Lottie content model for a gradient-colored stroke. It holds the gradient type and
 * colors, opacity, start and end points, stroke width, cap, join, miter limit, dash pattern,
 * nullable dash offset and hidden flag. toContent passes the whole model to
 * GradientStrokeRenderer, which builds the drawable content for a given drawable and layer.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.List;

public class GradientStrokeShape implements ContentModel {
    public final String name;
    public final AnimatableGradientColorValue color;
    public final AnimatableIntegerValue opacity;
    public final AnimatablePointValue startPoint;
    public final AnimatablePointValue endPoint;
    public final AnimatableFloatValue strokeWidth;
    public final ShapeStroke.LineCapType cap;
    public final ShapeStroke.LineJoinType join;
    public final float miterLimit;
    /**
     * The dash lengths are the list passed to the constructor, stored by reference rather than
     * copied.
     */
    public final List<AnimatableFloatValue> dashPattern;
    /**
     * Can be null when the stroke has no dash offset, so any reader must check it before use.
     */
    @Nullable
    public final AnimatableFloatValue dashOffset;
    public final boolean hidden;
    public final GradientType type;

    public GradientStrokeShape(String name, GradientType type, AnimatableGradientColorValue color, AnimatableIntegerValue opacity, AnimatablePointValue startPoint, AnimatablePointValue endPoint, AnimatableFloatValue strokeWidth, ShapeStroke.LineCapType cap, ShapeStroke.LineJoinType join, float miterLimit,
                         List<AnimatableFloatValue> lineDashPattern, @Nullable AnimatableFloatValue dashOffsetPercent, boolean hidden) {
        this.name = name;
        this.type = type;
        this.color = color;
        this.opacity = opacity;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.strokeWidth = strokeWidth;
        this.cap = cap;
        this.join = join;
        this.miterLimit = miterLimit;
        // The constructor parameters lineDashPattern and dashOffsetPercent are stored under the
        // shorter field names dashPattern and dashOffset.
        this.dashPattern = lineDashPattern;
        this.dashOffset = dashOffsetPercent;
        this.hidden = hidden;
    }

    /**
     * Each call creates a new renderer, so one model can back content in several drawables or
     * layers.
     */
    @Override
    public Content toContent(LottieDrawable lottieDrawable, BaseLayer baseLayer) {
        return new GradientStrokeRenderer(lottieDrawable, baseLayer, this);
    }

}
