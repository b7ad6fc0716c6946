/*
 * Stores the tapped TV and a connecting flag on the activity, shows a connecting dialog when the
 * activity can host one, then starts the connect.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.connectsdk.device.ConnectableDevice;

import bridazo.tv.cast.screen.mirroring.remote.adapter.RvDeviceListAdapter;
import bridazo.tv.cast.screen.mirroring.remote.ui.activity.CastToActivity;

/**
 * A tap on a TV in the list. The TV becomes the one to connect; with no TV connected
 * (nothingConnected) the connect starts at once, else the connected TV is disconnected first and
 * its disconnect starts the connect.
 */
public class DeviceItemListener implements RvDeviceListAdapter.OnDeviceSelectListener {
    public final CastToActivity activity;

    public DeviceItemListener(CastToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceSelected(int position, boolean nothingConnected, ConnectableDevice device) {
        // Set before anything is posted or disconnected, so both the posted runnable and the
        // disconnect path find the chosen TV and the flag.
        activity.connectedDevice = device;
        activity.connecting = true;
        // No dialog is created for an activity that is finishing or restricted, so progressDialog
        // keeps its old value then.
        if (!activity.isFinishing() && !activity.isRestricted()) {
            activity.progressDialog = ConnectingDialog.factory.create(activity, null);
        }
        if (nothingConnected) {
            activity.handler.post(new CastToUpdateRunnable(activity));
        } else if (CastManager.connectedDevice != null) {
            CastManager.connectedDevice.disconnect();
        }
    }
}
