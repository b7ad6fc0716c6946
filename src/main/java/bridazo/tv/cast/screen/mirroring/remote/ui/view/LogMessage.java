/*
 * Builds a message in one StringBuilder through chained append calls; toString gives the text so
 * far.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Builds a message piece by piece. */
public class LogMessage {
    private final StringBuilder text;

    private LogMessage(String start) {
        text = new StringBuilder(start);
    }

    public static LogMessage start(String start) {
        return new LogMessage(start);
    }

    public LogMessage append(Object part) {
        // Parts go through StringBuilder.append(Object), so a null part adds the text "null".
        text.append(part);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }

    /** The two texts joined. */
    public static String concat(String first, String second) {
        return first + second;
    }
}
