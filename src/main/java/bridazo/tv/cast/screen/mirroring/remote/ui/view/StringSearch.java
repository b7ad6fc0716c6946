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
}
