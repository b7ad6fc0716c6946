/*
 * Lists discovered cast devices for selection. updateDevices replaces the list with a filtered
 * copy of its argument and refreshes. Each row shows the device's friendly name and service id,
 * and it is marked as connected when CastManager reports a connection to a device with the same
 * id. Row and connect-label clicks are handed to DeviceClickListener and
 * DeviceConnectClickListener, which receive this adapter and the row position.
 */
package bridazo.tv.cast.screen.mirroring.remote.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.databinding.ItemRvDeviceBinding;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.CastManager;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.DeviceClickListener;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.DeviceConnectClickListener;

public final class RvDeviceListAdapter extends RecyclerView.Adapter {

    /**
     * Selection callback, left public so other code can set and read it.
     */
    public OnDeviceSelectListener listener;
    public ArrayList<ConnectableDevice> deviceList = new ArrayList<>();

    public interface OnDeviceSelectListener {
        /**
         * position is the tapped row, disconnect tells whether the action is a disconnect, and
         * deviceInfo is that row's device.
         */
        void onDeviceSelected(int position, boolean disconnect, ConnectableDevice deviceInfo);
    }
    public final void updateDevices(ArrayList<ConnectableDevice> deviceList) {
        Intrinsics.checkNotNullParameter(deviceList, "deviceList");
        // A copy is taken first because the argument may be this.deviceList itself, and clear()
        // would otherwise empty it before it is read.
        ArrayList<ConnectableDevice> tempList = new ArrayList<>();
        tempList.addAll(deviceList);
        this.deviceList.clear();
        Iterator<ConnectableDevice> iterator = tempList.iterator();
        while (iterator.hasNext()) {
            ConnectableDevice device = iterator.next();
            String deviceType = device.getServiceId();
            // Locale.ROOT keeps upper-casing independent of the phone's language. For example,
            // "AirPlay" becomes "AIRPLAY" and is dropped, while "DLNA" is kept.
            deviceType = deviceType.toUpperCase(Locale.ROOT);
            // AirPlay devices are left out of the list
            if (!StringsKt.contains(deviceType, "AIR", false)) {
                this.deviceList.add(device);
            }
        }

        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_device, parent, false);
        // missingId always names the view being looked up, so the exception reports the first
        // missing one. The lookups run in this order: iv_icon, tv_connect, tv_device_name,
        // tv_device_type.
        int missingId = R.id.iv_icon;
        ImageView iconView = view.findViewById(R.id.iv_icon);
        if (iconView != null) {
            missingId = R.id.tv_connect;
            TextView connectView = view.findViewById(R.id.tv_connect);
            if (connectView != null) {
                missingId = R.id.tv_device_name;
                TextView nameView = view.findViewById(R.id.tv_device_name);
                if (nameView != null) {
                    missingId = R.id.tv_device_type;
                    TextView typeView = view.findViewById(R.id.tv_device_type);
                    if (typeView != null) {
                        // The binding is built by hand from the found views, and the layout root
                        // must be a ConstraintLayout for this cast.
                        ConstraintLayout layout = (ConstraintLayout)view;
                        ItemRvDeviceBinding binding = new ItemRvDeviceBinding(layout, iconView, connectView, nameView, typeView);
                        Intrinsics.checkNotNullExpressionValue(binding, "ItemRvDeviceBinding.infl\u2026.context), parent, false)");
                        return new RvDeviceListAdapter.DeviceViewHolder(binding);
                    }
                }
            }
        }

        // Reached only when one of the four lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public int getItemCount() {
        return this.deviceList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder deviceViewHolder = (DeviceViewHolder)holder;
        Intrinsics.checkNotNullParameter(deviceViewHolder, "holder");
        final ConnectableDevice device = this.deviceList.get(position);
        deviceViewHolder.deviceNameText.setText(device.getFriendlyName());
        deviceViewHolder.deviceTypeText.setText(device.getServiceId());
        // When isConnected() is true, CastManager.connectedDevice is asserted non-null by the next
        // check.
        if (CastManager.instance.isConnected()) {
            ConnectableDevice connected = CastManager.connectedDevice;
            Intrinsics.checkNotNull(connected);
            // Devices are matched by id, not by object identity, so a fresh object for the
            // connected device still shows as connected.
            if (Intrinsics.areEqual(connected.getId(), device.getId())) {
                deviceViewHolder.icon.setSelected(true);
                deviceViewHolder.connectText.setVisibility(View.VISIBLE);
            } else {
                deviceViewHolder.icon.setSelected(false);
                deviceViewHolder.connectText.setVisibility(View.GONE);
            }
        } else {
            deviceViewHolder.icon.setSelected(false);
            deviceViewHolder.connectText.setVisibility(View.GONE);
        }

        // New listeners are attached on every bind so they carry this row's current device and
        // position.
        deviceViewHolder.itemView.setOnClickListener(new DeviceClickListener(this, device, position));
        deviceViewHolder.connectText.setOnClickListener(new DeviceConnectClickListener(this, position));
    }

    public final class DeviceViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView connectText;
        public final TextView deviceNameText;
        public final TextView deviceTypeText;

        /**
         * Copies the binding's views into fields so binding does not need to look them up again.
         */
        public DeviceViewHolder(ItemRvDeviceBinding binding) {
            super(binding.rootView);
            Intrinsics.checkNotNullParameter(binding, "binding");

            ImageView iconView = binding.ivIcon;
            Intrinsics.checkNotNullExpressionValue(iconView, "binding.ivIcon");
            this.icon = iconView;
            TextView connectView = binding.tvConnect;
            Intrinsics.checkNotNullExpressionValue(connectView, "binding.tvConnect");
            this.connectText = connectView;
            TextView nameView = binding.tvDeviceName;
            Intrinsics.checkNotNullExpressionValue(nameView, "binding.tvDeviceName");
            this.deviceNameText = nameView;
            TextView typeView = binding.tvDeviceType;
            Intrinsics.checkNotNullExpressionValue(typeView, "binding.tvDeviceType");
            this.deviceTypeText = typeView;
        }
    }
}
