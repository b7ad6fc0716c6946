/*
 * Handles the pairing dialog's cancel button: it closes the keyboard, dismisses the dialog and
 * disconnects the connected device when there is one.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import bridazo.tv.cast.screen.mirroring.remote.ui.activity.CastToActivity;

/** Gives up pairing: the keyboard closes and the TV is disconnected. */
public class PairingCancelListener implements DialogInterface.OnClickListener {
    public final CastToActivity activity;
    public final InputMethodManager inputMethodManager;
    public final EditText editText;

    public PairingCancelListener(CastToActivity activity, InputMethodManager inputMethodManager, EditText editText) {
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The window token is read while the dialog is still shown, since a view that is no longer
        // attached has none.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        dialog.dismiss();
        // With no connected device, the dialog still closes and nothing else happens.
        if (CastManager.connectedDevice != null) {
            CastManager.connectedDevice.disconnect();
        }
    }
}
