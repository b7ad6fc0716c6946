/*
 * Static checks that throw at once when an argument breaks a rule, and otherwise return the value
 * they checked.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Argument and state checks that throw on a broken precondition. */
public final class Preconditions {
    private Preconditions() {
    }

    /**
     * Returns the value, so a check can wrap an assignment.
     */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    /**
     * String.valueOf turns a null message into the text "null" instead of throwing.
     */
    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    /** Throws IllegalArgumentException on null or "". */
    public static String checkNotEmpty(String value) {
        // isEmpty counts only length 0, so a string of spaces passes.
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
