/*
 * Runs one refresh step for the cast screen. If the activity is connecting and holds a pending
 * device, that device goes to CastManager and the slot is cleared so a later run does not connect
 * again. Otherwise a showing dialog is dismissed while the activity is alive. The adapter
 * refreshes either way.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.connectsdk.device.ConnectableDevice;

import bridazo.tv.cast.screen.mirroring.remote.ui.activity.CastToActivity;

public final class CastToUpdateRunnable implements Runnable {
    public final CastToActivity activity;
    @Override
    public final void run() {
        ConnectableDevice connectableDevice = activity.connectedDevice;
        if (activity.connecting && connectableDevice != null) {
            CastManager.INSTANCE.connect(connectableDevice, activity.deviceListener);
            activity.connectedDevice = null;
        } else {
            ConnectingDialog connectingDialog = activity.progressDialog;
            if (connectingDialog != null && connectingDialog.isShowing()
                    && !activity.isRestricted() && !activity.isFinishing()) {
                connectingDialog.dismiss();
            }
        }
        activity.adapter.notifyDataSetChanged();
    }

    public CastToUpdateRunnable(CastToActivity activity) {
        this.activity = activity;
    }
}
