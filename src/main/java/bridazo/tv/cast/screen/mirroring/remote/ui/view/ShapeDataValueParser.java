/*
 * Adapts lottie's ShapeDataParser to the ValueParser form, passing the scale through;
 * ShapeGroupParser uses it for the "ks" path keyframes.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.airbnb.lottie.parser.ShapeDataParser;

public class ShapeDataValueParser {
    /** Reads a shape's path (a lottie ShapeData). */
    public static final ValueParser INSTANCE = (reader, scale) -> reader.with(r -> ShapeDataParser.INSTANCE.parse(r, scale));
}
