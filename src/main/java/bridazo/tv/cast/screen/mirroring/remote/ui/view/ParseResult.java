/*
 * Carries the title found on a watch page, fixed once constructed.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** What a watch page says about its video besides the streams: its title. */
public class ParseResult {
    public final String title;

    public ParseResult(String title) {
        this.title = title;
    }
}
