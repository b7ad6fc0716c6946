/*
 * Wraps a shape's ShapeData keyframes; the list is kept, not copied, so later changes to it show
 * through here.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/** A shape's path keyframes. */
public class ShapeItems {
    public final List<Keyframe<ShapeData>> keyframes;

    public ShapeItems(List<Keyframe<ShapeData>> keyframes) {
        this.keyframes = keyframes;
    }
}
