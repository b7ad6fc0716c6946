/*
 * Reads a point given either as a JSON array or as two bare numbers, then divides each coordinate
 * by 100 and multiplies it by scale. For example, [50, 200] with scale 2 gives (1.0, 4.0).
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.graphics.PointF;

/**
 * Parses a point from JSON, dividing both coordinates by 100 and multiplying them by the given scale.
 */
public class PointValueParser implements ValueParser {

    public static final PointValueParser INSTANCE = new PointValueParser();

    @Override
    public Object parse(JsonReader jsonReader, float scale) {
        boolean isArray = jsonReader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            jsonReader.beginArray();
        }
        float x = (float) jsonReader.nextDouble();
        float y = (float) jsonReader.nextDouble();
        // Any values after the first two are skipped. Without an array, this skipping runs over
        // the rest of whatever container encloses the point.
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        if (isArray) {
            jsonReader.endArray();
        }
        return new PointF((x / 100.0f) * scale, (y / 100.0f) * scale);
    }
}
