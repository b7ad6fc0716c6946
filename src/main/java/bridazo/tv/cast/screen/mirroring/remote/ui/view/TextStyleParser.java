/*
 * Reads a Lottie text style JSON object into AnimatableTextProperties. The outer object can hold
 * one recognized key whose value is an inner object with up to four recognized keys: fill color,
 * stroke color, stroke width and tracking. Every other key is skipped. When the outer key is
 * missing, the result has all four values null rather than being null itself.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableTextProperties;

public class TextStyleParser {
    /**
     * Outer key table; index 0 is the only match that parse acts on.
     */
    public static JsonReader.JsonNames names = JsonReader.JsonNames.of("");
    /**
     * Inner key table where position sets the meaning: 0 fill color, 1 stroke color, 2 stroke
     * width, 3 tracking.
     */
    public static JsonReader.JsonNames properties = JsonReader.JsonNames.of("", "", "", "");

    public static AnimatableTextProperties parse(JsonReader reader, LottieComposition composition) {
        // The reader must sit at the start of an object, and parse consumes everything through
        // that object's matching end.
        reader.beginObject();
        AnimatableTextProperties textProperties = null;
        while (reader.hasNext()) {
            switch (reader.selectName(names)) {
                case 0:
                    AnimatableColorValue color = null;
                    AnimatableColorValue stroke = null;
                    AnimatableFloatValue strokeWidth = null;
                    AnimatableFloatValue tracking = null;
                    // The four values are fresh for each occurrence of the outer key, so if the
                    // key appears twice the later inner object wins. Inner keys it lacks stay null
                    // in the result.
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.selectName(properties)) {
                            case 0:
                                color = CoroutineUtils.parseColor(reader, composition);
                                break;
                            case 1:
                                stroke = CoroutineUtils.parseColor(reader, composition);
                                break;
                            case 2:
                                strokeWidth = CoroutineUtils.parseFloat(reader, composition);
                                break;
                            case 3:
                                tracking = CoroutineUtils.parseFloat(reader, composition);
                                break;
                            default:
                                // Skipping both the name and the value keeps the reader aligned on
                                // the next key.
                                reader.skipName();
                                reader.skipValue();
                        }
                    }
                    reader.endObject();
                    textProperties = new AnimatableTextProperties(color, stroke, strokeWidth, tracking);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        if (textProperties == null) {

            textProperties = new AnimatableTextProperties(null, null, null, null);
        }
        return textProperties;
    }


}
