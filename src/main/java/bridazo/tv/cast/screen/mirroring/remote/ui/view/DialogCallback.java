/*
 * Ties the privacy dialog's button to its holder, so closing the dialog also releases the holder.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.app.Dialog;

/** The privacy dialog's button: closes the dialog and destroys its web view. */
public class DialogCallback {
    public final PrivacyDialogHolder holder;

    public DialogCallback(PrivacyDialogHolder holder) {
        this.holder = holder;
    }

    public void onClick(Dialog dialog) {
        // Dismissed before the holder is destroyed.
        dialog.dismiss();
        holder.destroy();
    }
}
