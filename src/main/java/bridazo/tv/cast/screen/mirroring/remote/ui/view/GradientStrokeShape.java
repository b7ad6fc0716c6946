package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import androidx.annotation.Nullable;

import java.util.List;

public class GradientStrokeShape implements ContentSource {
    public final String name;
    public final GradientValue color;
    public final IntValue opacity;
    public final PointValue startPoint;
    public final PointValue endPoint;
    public final FloatValue strokeWidth;
    public final StrokeShape.LineCap cap;
    public final StrokeShape.LineJoin join;
    public final float miterLimit;
    public final List<FloatValue> dashPattern;
    @Nullable
    public final FloatValue dashOffset;
    public final boolean hidden;
    public final GradientKind type;

    public GradientStrokeShape(String name, GradientKind type, GradientValue color, IntValue opacity, PointValue startPoint, PointValue endPoint, FloatValue strokeWidth, StrokeShape.LineCap cap, StrokeShape.LineJoin join, float miterLimit,
                         List<FloatValue> lineDashPattern, @Nullable FloatValue dashOffsetPercent, boolean hidden) {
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
        this.dashPattern = lineDashPattern;
        this.dashOffset = dashOffsetPercent;
        this.hidden = hidden;
    }

    @Override
    public DrawContent createContent(AnimDrawable lottieDrawable, LayerBase baseLayer) {
        return new GradientStrokeRenderer(lottieDrawable, baseLayer, this);
    }

}
