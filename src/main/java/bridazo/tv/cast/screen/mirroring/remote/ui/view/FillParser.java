package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.graphics.Path;

public class FillParser {
    public static final JsonTokenReader.NameOptions names = JsonTokenReader.NameOptions.of("", "", "", "fillEnabled", "", "");

    public static FillShape parse(JsonTokenReader reader, AnimationComposition composition) {
        int fillType = 1;
        String name = null;
        ColorValue color = null;
        IntValue opacity = null;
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
                    reader.skipName();
                    reader.skipValue();
            }
        }

        return new FillShape(name, fillEnabled,
                fillType == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD, color, opacity, hidden);
    }
}
