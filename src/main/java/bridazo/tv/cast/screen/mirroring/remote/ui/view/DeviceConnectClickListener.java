/*
 * A click handler bound to one row of the device list. It compares that row's device with
 * CastManager's connected device by id and disconnects only when they match.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.view.View;

import com.connectsdk.device.ConnectableDevice;

import bridazo.tv.cast.screen.mirroring.remote.adapter.RvDeviceListAdapter;

/** A tap on the connected TV's label disconnects that TV. */
public class DeviceConnectClickListener implements View.OnClickListener {
    public final RvDeviceListAdapter adapter;
    public final int position;

    public DeviceConnectClickListener(RvDeviceListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // position is fixed when the listener is created, so it must still be a valid index into
        // deviceList when the click happens.
        ConnectableDevice device = adapter.deviceList.get(position);
        ConnectableDevice connected = CastManager.connectedDevice;
        if (connected != null && connected.getId().equals(device.getId())) {
            connected.disconnect();
        }
    }
}
