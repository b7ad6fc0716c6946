/*
 * Unescapes HTML4 entities with Commons Text's UNESCAPE_HTML4 translator, which is stepped by hand
 * through the input index by index. The result then has any remaining "&amp;" collapsed to "&".
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.io.IOException;
import java.io.StringWriter;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.commons.text.translate.CharSequenceTranslator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HtmlUnescaper {
    public static String cachedValue;

    /**
     * Expands HTML entities, then turns any remaining "&amp;" into "&". A doubly escaped
     * "&amp;amp;" therefore ends as "&". A null url fails the parameter check.
     */
    public static final String unescapeHtml(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        CharSequenceTranslator unescaper = StringEscapeUtils.UNESCAPE_HTML4;
        String unescapeHtml;
        try {
            // The buffer is presized at twice the input length.
            StringWriter writer = new StringWriter(url.length() * 2);
            int length = url.length();
            int index = 0;
            // Copy characters the translator does not consume, keeping surrogate pairs together
            while (index < length) {
                // translate writes any replacement to the writer and returns the number of code
                // points it consumed. It returns 0 when no entity starts at this index.
                int consumed = unescaper.translate(url, index, writer);
                if (consumed == 0) {
                    char current = url.charAt(index);
                    writer.write(current);
                    index++;
                    if (Character.isHighSurrogate(current) && index < length) {
                        char low = url.charAt(index);
                        if (Character.isLowSurrogate(low)) {
                            writer.write(low);
                            index++;
                        }
                    }
                    continue;
                }
                // The index advances by the consumed code points, not chars, so a supplementary
                // character moves it by two chars. For example, "&lt;" consumes 4 code points and
                // moves the index by 4.
                for (int i = 0; i < consumed; i++) {
                    index += Character.charCount(Character.codePointAt(url, index));
                }
            }
            unescapeHtml = writer.toString();
        } catch (IOException e) {
            // The translator's checked IOException is rethrown unchecked.
            throw new RuntimeException(e);
        }
        Intrinsics.checkNotNullExpressionValue(unescapeHtml, "str");
        // Both the check and the replace are case-sensitive (ignoreCase is false).
        if (StringsKt.contains(unescapeHtml, "&amp;", false)) {
            unescapeHtml = StringsKt.replace(unescapeHtml, "&amp;", "&", false);
        }
        return unescapeHtml;
    }
}
