package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Builds strings for the Java files that call Kotlin's string helpers. */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** Writes the beginning of a struct with that name. */
    public static void writeStructBegin(String name, ProtocolInput out) {
        out.writeStructBegin(new StructInfo(name));
    }

    /** Writes a struct with that name and no fields. */
    public static void writeEmptyStruct(String name, ProtocolInput out) {
        writeStructBegin(name, out);
        out.writeFieldStop();
        out.writeStructEnd();
    }

    /** A builder holding the text. */
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
