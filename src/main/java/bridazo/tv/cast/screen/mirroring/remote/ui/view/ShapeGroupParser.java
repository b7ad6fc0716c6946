/*
 * Reads the keys of one shape-group JSON object into a ShapeGroup, matching each key against
 * GROUP_KEYS by position. The loop only consumes names and values, so the caller must have entered
 * the object and must close it afterwards.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.utils.Utils;

public class ShapeGroupParser {
  public static JsonReader.JsonNames GROUP_KEYS = JsonReader.JsonNames.of("nm", "ind", "ks", "hd");

  /**
   * Missing keys leave name and items null, ind 0 and hidden false.
   */
  public static ShapeGroup parseGroup(JsonReader reader, LottieComposition sceneContext) {
    String name = null;
    int ind = 0;
    ShapeItems items = null;
    boolean hidden = false;

    while (reader.hasNext()) {
      // A key that appears twice keeps its last value.
      switch (reader.selectName(GROUP_KEYS)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          ind = reader.nextInt();
          break;
        case 2:
          // Path keyframes are parsed with the screen-density scale from Utils.dpScale().
          items = new ShapeItems(ParserHelper.parse(reader, sceneContext, Utils.dpScale(), ShapeDataValueParser.INSTANCE));
          break;
        case 3:
          hidden = reader.nextBoolean();
          break;
        default:
          // An unrecognised key's value is skipped so the next selectName starts at a key.
          reader.skipValue();
      }
    }

    return new ShapeGroup(name, ind, items, hidden);
  }
}
