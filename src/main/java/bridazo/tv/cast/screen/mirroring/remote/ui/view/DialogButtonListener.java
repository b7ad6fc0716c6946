/*
 * Reacts to a dialog button chosen by the action code passed in. The dialog is always dismissed
 * first.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import bridazo.tv.cast.screen.mirroring.remote.ui.activity.CastToActivity;

/**
 * The device screen's dialog buttons: 0 cancels pairing with the TV, 1 opens the location settings
 * from the GPS dialog.
 */
public class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int action;
    public final CastToActivity activity;

    public DialogButtonListener(int action, CastToActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Any code other than 0 opens the location settings, so a code of 2 acts like 1.
        if (action == 0) {
            // With no connected TV, cancelling only closes the dialog.
            if (CastManager.connectedDevice != null) {
                CastManager.connectedDevice.disconnect();
            }
        } else {
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }
}
