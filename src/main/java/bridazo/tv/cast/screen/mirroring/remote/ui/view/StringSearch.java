package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.Locale;

/** Kotlin's CharSequence.contains as Java callers see it; the last argument is unused. */
public class StringSearch {
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int unused) {
        if (ignoreCase) {
            return text.toString().toLowerCase(Locale.ROOT).contains(other.toString().toLowerCase(Locale.ROOT));
        }
        return text.toString().contains(other);
    }

    /**
     * Kotlin's CharSequence.lastIndexOf(String) as Java callers see it: bit 2 of the mask leaves
     * startIndex at its default (the text's end), bit 4 leaves ignoreCase at its default (false).
     */
    public static int lastIndexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            startIndex = text.length() - 1;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        if (ignoreCase) {
            return text.toString().toLowerCase(Locale.ROOT).lastIndexOf(other.toLowerCase(Locale.ROOT), startIndex);
        }
        return text.toString().lastIndexOf(other, startIndex);
    }
}
