package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public class TextStyleParser {
    public static JsonTokenReader.NameOptions names = JsonTokenReader.NameOptions.of("");
    public static JsonTokenReader.NameOptions properties = JsonTokenReader.NameOptions.of("", "", "", "");

    public static TextStyleValues parse(JsonTokenReader reader, AnimationComposition composition) {
        reader.beginObject();
        TextStyleValues pair = null;
        while (reader.hasNext()) {
            switch (reader.selectName(names)) {
                case 0:
                    ColorValue anchor = null;
                    ColorValue position = null;
                    FloatValue scale = null;
                    FloatValue rotation = null;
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
                    pair = new TextStyleValues(anchor, position, scale, rotation);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        if (pair == null) {

            pair = new TextStyleValues(null, null, null, null);
        }
        return pair;
    }


}
