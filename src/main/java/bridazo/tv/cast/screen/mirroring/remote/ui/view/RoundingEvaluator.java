package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Reads a number, scales it and rounds it to an integer. */
public class RoundingEvaluator implements ValueParser {
  public static final RoundingEvaluator INSTANCE = new RoundingEvaluator();

  @Override
  public Object parse(JsonReader reader, float scale) {
    // Rounds half up after scaling. For example, 1.5 scaled by 3 gives 4.5, which becomes 5; -4.5
    // becomes -4.
    return Math.round(ValueReaders.readNumber(reader) * scale);
  }
}
