/*
 * Holds a shape item's parsed values as given, with no checks: position is any AnimatableSource of
 * points, size an AnimatablePointValue, and reversed and hidden plain flags.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.graphics.PointF;

import com.airbnb.lottie.model.animatable.AnimatablePointValue;

/** A parsed shape item: its name, position, size, direction and whether it is hidden. */
public class ShapeItem {
    public final String name;
    public final AnimatableSource<PointF, PointF> position;
    public final AnimatablePointValue size;
    public final boolean reversed;
    public final boolean hidden;

    public ShapeItem(String name, AnimatableSource<PointF, PointF> position, AnimatablePointValue size,
                     boolean reversed, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.reversed = reversed;
        this.hidden = hidden;
    }
}
