/*
 * Reads one rectangle shape object from a Lottie JSON stream into a ShapeItem. The loop walks the
 * object's keys, matching each against SHAPE_KEYS by index, and fills in name, position keyframes,
 * size, the hidden flag and direction. Unknown keys are skipped together with their values. The
 * method never opens or closes the object itself, so the caller must position the reader inside
 * it.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;

public class RectangleShapeParser {
  public static JsonReader.JsonNames SHAPE_KEYS = JsonReader.JsonNames.of("nm", "p", "s", "hd", "d");

  public static ShapeItem parseRectangle(JsonReader reader, LottieComposition sceneContext, int matteType) {
    String name = null;
    AnimatableSource<PointF, PointF> position = null;
    AnimatablePointValue size = null;
    boolean hidden = false;
    // The reversed flag starts from matteType and is overwritten if a "d" key appears. For
    // example, d=1 gives false even when matteType was 3, while d=3 gives true.
    boolean reversed = matteType == 3;

    while (reader.hasNext()) {
      switch (reader.selectName(SHAPE_KEYS)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          position = PointKeyframesParser.parse(reader, sceneContext);
          break;
        case 2:
          size = CoroutineUtils.parseShapeFill(reader, sceneContext);
          break;
        case 3:
          hidden = reader.nextBoolean();
          break;
        case 4:
          reversed = reader.nextInt() == 3;
          break;
        default:
          // An unmatched key is skipped with its value, so the loop stays aligned on the next key.
          reader.skipName();
          reader.skipValue();
      }
    }

    return new ShapeItem(name, position, size, reversed, hidden);
  }
}
