package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public class ValueReaders {

    /** A number, or the first number of an array whose other elements are skipped. */
    public static float readNumber(JsonReader reader) {
        if (reader.peek() != JsonReader.Token.BEGIN_ARRAY) {
            return (float) reader.nextDouble();
        }
        reader.beginArray();
        float value = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return value;
    }
}
