/*
 * Reads a shape fill from a JSON object into a ShapeFill, matching each key by its position in the
 * names table.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.graphics.Path;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.content.ShapeFill;

public class FillParser {
    /**
     * Key order matters because the index returned by selectName picks the branch in parse: index
     * 3 is fillEnabled, and indexes 0, 1, 2, 4 and 5 set the name, color, opacity, fill type and
     * hidden flag.
     */
    public static final JsonReader.JsonNames names = JsonReader.JsonNames.of("", "", "", "fillEnabled", "", "");

    public static ShapeFill parse(JsonReader reader, LottieComposition composition) {
        // These defaults apply when a key is absent: fill type 1, fill disabled, not hidden, and
        // null name, color and opacity.
        int fillType = 1;
        String name = null;
        AnimatableColorValue color = null;
        AnimatableIntegerValue opacity = null;
        boolean fillEnabled = false;
        boolean hidden = false;

        while (reader.hasNext()) {
            switch (reader.selectName(names)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    color = CoroutineUtils.parseColor(reader, composition);
                    break;
                case 2:
                    opacity = CoroutineUtils.parseInteger(reader, composition);
                    break;
                case 3:
                    fillEnabled = reader.nextBoolean();
                    break;
                case 4:
                    fillType = reader.nextInt();
                    break;
                case 5:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    // For an unknown key both the name and the value are skipped, so the reader
                    // lands on the next key.
                    reader.skipName();
                    reader.skipValue();
            }
        }

        // Only fill type 1 gives WINDING; any other number, such as 0 or 2, gives EVEN_ODD.
        return new ShapeFill(name, fillEnabled,
                fillType == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD, color, opacity, hidden);
    }
}
