package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Reads one value, scaled. */
public interface ValueParser {
    Object parse(JsonReader reader, float scale);
}
