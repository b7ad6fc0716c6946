package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableTextProperties;

public class TextStyleParser {
    public static JsonReader.JsonNames names = JsonReader.JsonNames.of("");
    public static JsonReader.JsonNames properties = JsonReader.JsonNames.of("", "", "", "");

    public static AnimatableTextProperties parse(JsonReader reader, LottieComposition composition) {
        reader.beginObject();
        AnimatableTextProperties pair = null;
        while (reader.hasNext()) {
            switch (reader.selectName(names)) {
                case 0:
                    AnimatableColorValue anchor = null;
                    AnimatableColorValue position = null;
                    AnimatableFloatValue scale = null;
                    AnimatableFloatValue rotation = null;
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.selectName(properties)) {
                            case 0:
                                anchor = CoroutineUtils.parseColor(reader, composition);
                                break;
                            case 1:
                                position = CoroutineUtils.parseColor(reader, composition);
                                break;
                            case 2:
                                scale = CoroutineUtils.parseFloat(reader, composition);
                                break;
                            case 3:
                                rotation = CoroutineUtils.parseFloat(reader, composition);
                                break;
                            default:
                                reader.skipName();
                                reader.skipValue();
                        }
                    }
                    reader.endObject();
                    pair = new AnimatableTextProperties(anchor, position, scale, rotation);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        if (pair == null) {

            pair = new AnimatableTextProperties(null, null, null, null);
        }
        return pair;
    }


}
