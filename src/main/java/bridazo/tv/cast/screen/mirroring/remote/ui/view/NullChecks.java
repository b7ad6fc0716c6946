package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Kotlin's parameter and null checks, as the Java files call them. */
public final class NullChecks {
    private NullChecks() {
    }

    /** Throws a NullPointerException naming the parameter when the value is null. */
    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
