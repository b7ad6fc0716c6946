/*
 * Click handler for one device row. It tells the adapter's listener which device was chosen, at
 * which position, and whether the device needs a fresh connection.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.view.View;

import com.connectsdk.device.ConnectableDevice;

import bridazo.tv.cast.screen.mirroring.remote.adapter.RvDeviceListAdapter;

public final class DeviceClickListener implements View.OnClickListener {
    public final RvDeviceListAdapter adapter;
    public final ConnectableDevice device;
    public final int position;

    @Override
    public final void onClick(View view) {
        // While a device is connected, clicking that same device does nothing, and a different
        // device is reported with false. With no device, or a disconnected one, the clicked device
        // is reported with true.
        if (CastManager.connectedDevice != null && CastManager.connectedDevice.isConnected()) {
            ConnectableDevice currentDevice = CastManager.connectedDevice;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(currentDevice.getId(), device.getId())) {
                // With no listener set on the adapter, the click is ignored.
                if(adapter.listener != null) {
                    adapter.listener.onDeviceSelected(position, false, device);
                }
            }
        } else {
            if(adapter.listener != null) {
                adapter.listener.onDeviceSelected(position, true, device);
            }
        }
    }

    public DeviceClickListener(RvDeviceListAdapter adapter, ConnectableDevice device, int position) {
        this.adapter = adapter;
        this.device = device;
        this.position = position;
    }
}
