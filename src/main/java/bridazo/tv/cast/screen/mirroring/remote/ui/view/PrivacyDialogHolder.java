/*
 * A WebView subclass that only passes its context to WebView and adds nothing of its own.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.webkit.WebView;

/** The web view that shows the privacy policy in its dialog. */
public class PrivacyDialogHolder extends WebView {
    public PrivacyDialogHolder(Context context) {
        super(context);
    }
}
