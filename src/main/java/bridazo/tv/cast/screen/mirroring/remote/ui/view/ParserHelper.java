/*
 * Parses a Lottie animatable property from JSON into keyframes. parse walks the property object
 * and hands each keyframe object to parseKeyframe. It then links neighbouring keyframes so each
 * one runs until the next begins. Values are read by the caller's ValueParser at the given scale,
 * and every keyframe built from an object interpolates linearly.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.value.Keyframe;

import java.util.ArrayList;
import java.util.List;

public class ParserHelper {
    /**
     * Name tables for selectName: index 0 is "k" here, and indexes 0, 1 and 2 are "t", "s" and "e"
     * below.
     */
    static final JsonReader.JsonNames PROPERTY = JsonReader.JsonNames.of("k");
    static final JsonReader.JsonNames KEYFRAME = JsonReader.JsonNames.of("t", "s", "e");

    /**
     * Reads an animatable property object. Its "k" is one value (a static keyframe) or an array
     * of keyframe objects ("t" start frame, "s" start value, "e" end value), linear between; each
     * keyframe ends where the next starts, and takes its start value when it has no end value.
     * A last keyframe with no start value only ends the one before it and is dropped.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<Keyframe<T>> parse(JsonReader reader, LottieComposition composition, float scale,
                                              ValueParser valueParser) {
        List<Keyframe<T>> keyframes = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            // Any name other than "k" is skipped together with its value.
            if (reader.selectName(PROPERTY) != 0) {
                reader.skipValue();
            } else if (reader.peek() != JsonReader.Token.BEGIN_ARRAY) {
                keyframes.add(new Keyframe<>((T) valueParser.parse(reader, scale)));
            } else {
                reader.beginArray();
                if (reader.peek() != JsonReader.Token.BEGIN_OBJECT) {
                    // A number array: the value parser reads it from its first number.
                    keyframes.add(new Keyframe<>((T) valueParser.parse(reader, scale)));
                }
                while (reader.hasNext()) {
                    if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                        keyframes.add(parseKeyframe(reader, composition, scale, valueParser));
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endArray();
            }
        }
        reader.endObject();
        // Trace: objects {t:0,s:A}, {t:10,s:B}, {t:20} become A to B over frames 0 to 10, and B
        // over frames 10 to 20 with a null end value. That second keyframe had no "e", and the
        // next start value is null. The third keyframe is then removed.
        for (int i = 0; i < keyframes.size() - 1; i++) {
            Keyframe<T> keyframe = keyframes.get(i);
            Keyframe<T> next = keyframes.get(i + 1);
            keyframe.endFrame = next.startFrame;
            // An explicit "e" wins; only a missing end value is borrowed from the next keyframe's
            // start.
            if (keyframe.endValue == null) {
                keyframe.endValue = next.startValue;
            }
        }
        // A last keyframe with only a time just ends the one before it, whose end frame it set above.
        if (keyframes.size() > 1 && keyframes.get(keyframes.size() - 1).startValue == null) {
            keyframes.remove(keyframes.size() - 1);
        }
        return keyframes;
    }

    @SuppressWarnings("unchecked")
    static <T> Keyframe<T> parseKeyframe(JsonReader reader, LottieComposition composition, float scale,
                                         ValueParser valueParser) {
        // A keyframe object without "t" starts at frame 0, and one without "s" or "e" keeps that
        // value null.
        float startFrame = 0f;
        T startValue = null;
        T endValue = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // Unknown names are skipped, and a repeated name overwrites the earlier value.
            switch (reader.selectName(KEYFRAME)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = (T) valueParser.parse(reader, scale);
                    break;
                case 2:
                    endValue = (T) valueParser.parse(reader, scale);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // The end frame starts null and parse fills it from the next keyframe, so the last
        // keyframe, or a lone one, keeps none.
        return new Keyframe<>(composition, startValue, endValue, new LinearInterpolator(), startFrame, null);
    }
}
