package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;

import bridazo.tv.cast.screen.mirroring.remote.ui.activity.CastToActivity;

public final class CastToUpdateRunnable implements Runnable {
    public final CastToActivity activity;
    @Override
    public final void run() {
        CastToActivity activity = this.activity;
        ConnectableDevice connectableDevice = activity.connectedDevice;
        // The pending device is cleared after connecting so a later run does not connect it again.
        if (activity.connecting && connectableDevice != null) {
            CastManager.INSTANCE.connect(connectableDevice, activity.deviceListener);
            this.activity.connectedDevice = null;
        } else {
            ConnectingDialog connectingDialog = this.activity.progressDialog;
            // The dialog is dismissed only while the activity is still alive, so no window is
            // touched after finishing.
            if (connectingDialog != null && connectingDialog.isShowing()
                    && !this.activity.isRestricted() && !this.activity.isFinishing()) {
                connectingDialog.dismiss();
            }
        }
        RecyclerView.Adapter adapter = this.activity.adapter;
        // The list is refreshed in both branches; the adapter must already be set.
        adapter.notifyDataSetChanged();
    }

    public CastToUpdateRunnable(CastToActivity castToActivity) {
        this.activity = castToActivity;
    }
}
