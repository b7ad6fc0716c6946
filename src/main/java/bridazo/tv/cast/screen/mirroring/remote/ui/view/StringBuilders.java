package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Builds strings for the Java files that call Kotlin's string helpers. */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** Writes the beginning of a struct with that name. */
    public static void writeStructBegin(String name, BinaryProtocol out) {
        out.writeStructBegin(new StructInfo(name));
    }

    /** Writes a struct with that name and no fields. */
    public static void writeEmptyStruct(String name, BinaryProtocol out) {
        writeStructBegin(name, out);
        out.writeFieldStop();
        out.writeStructEnd();
    }

    /** A builder holding the text. */
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }

    /** n plus the string's length, "null" counting 4. */
    public static int addLength(String s, int n) {
        return n + String.valueOf(s).length();
    }

    public static StringBuilder builderOf(int capacity, String... parts) {
        StringBuilder builder = new StringBuilder(capacity);
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /** The builder's string with the parts appended. */
    public static String finish(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** Appends the value and the suffix, and returns the whole string. */
    public static String complete(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
