package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Kotlin-style helpers that the Java files call: empty checks, string replacing, parsing. */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
