/*
 * Handles the pairing dialog's confirm button: the typed code goes to the connected device and the
 * keyboard closes.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Sends the code typed in the pairing dialog to the TV. */
public class PairingConfirmListener implements DialogInterface.OnClickListener {
    public final EditText editText;
    public final InputMethodManager inputMethodManager;

    public PairingConfirmListener(EditText editText, InputMethodManager inputMethodManager) {
        this.editText = editText;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (CastManager.connectedDevice != null) {
            // Surrounding spaces are trimmed, so "  1234 " is sent as "1234". With no connected
            // device the code is dropped, but the keyboard still closes.
            CastManager.connectedDevice.sendPairingKey(editText.getText().toString().trim());
        }
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
