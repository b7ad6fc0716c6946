/*
 * Wraps lottie's moshi JsonReader over an okio source so callers read tokens without handling
 * IOException: every call goes through with(), which rethrows it unchecked. selectName matches
 * names against a plain list instead of the library's encoded options. peek maps the library's
 * token to this class's own Token by name.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.List;

import okio.BufferedSource;

/**
 * A JSON token reader over lottie's moshi reader. Its IOException comes out unchecked, and the
 * names that {@link #selectName} looks for may repeat (the first match wins).
 */
public class JsonReader {

    /** The kind of the next token. */
    public enum Token {
        /**
         * These names must equal the library's token names. peek converts by name, and an unknown
         * name makes valueOf throw IllegalArgumentException.
         */
        BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT
    }

    /** The names a {@link #selectName} looks for, in order. */
    public static final class JsonNames {
        final List<String> names;

        private JsonNames(String... names) {
            // Arrays.asList keeps the given order, and that order decides the index selectName
            // returns.
            this.names = Arrays.asList(names);
        }

        public static JsonNames of(String... names) {
            return new JsonNames(names);
        }
    }

    /** One call on lottie's reader. */
    public interface Reading<T> {
        T read(com.airbnb.lottie.parser.moshi.JsonReader reader) throws IOException;
    }

    /** Lottie's reader, for its public value parsers. */
    public final com.airbnb.lottie.parser.moshi.JsonReader reader;

    public JsonReader(BufferedSource source) {
        this.reader = com.airbnb.lottie.parser.moshi.JsonReader.of(source);
    }

    /** Runs a call on lottie's reader, its IOException rethrown unchecked. */
    public <T> T with(Reading<T> reading) {
        try {
            // Any IOException from the lambda, including one from malformed input, surfaces as
            // UncheckedIOException with the original as its cause.
            return reading.read(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean hasNext() {
        return with(r -> r.hasNext());
    }

    public Token peek() {
        return Token.valueOf(with(r -> r.peek()).name());
    }

    /**
     * Reads the next name and returns the index of the first option equal to it, or -1; the name
     * is read either way.
     */
    public int selectName(JsonNames options) {
        // The name is consumed even when the result is -1, so the caller must then read or skip
        // the value. For options of("x", "y", "x") and the name "x", the result is 0.
        return options.names.indexOf(with(r -> r.nextName()));
    }

    /** Skips the next name; after {@link #selectName} there is none, and nothing is skipped. */
    public void skipName() {
        if (peek() == Token.NAME) {
            with(r -> { r.skipName(); return null; });
        }
    }

    public void skipValue() {
        with(r -> { r.skipValue(); return null; });
    }

    public String nextString() {
        return with(r -> r.nextString());
    }

    public boolean nextBoolean() {
        return with(r -> r.nextBoolean());
    }

    public int nextInt() {
        return with(r -> r.nextInt());
    }

    public double nextDouble() {
        return with(r -> r.nextDouble());
    }

    public void beginObject() {
        with(r -> { r.beginObject(); return null; });
    }

    public void endObject() {
        with(r -> { r.endObject(); return null; });
    }

    public void beginArray() {
        with(r -> { r.beginArray(); return null; });
    }

    public void endArray() {
        with(r -> { r.endArray(); return null; });
    }
}
