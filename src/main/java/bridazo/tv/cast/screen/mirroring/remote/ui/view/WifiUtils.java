/*
 * Reads the SSID of the current connection from the Wi-Fi manager and turns it into a display
 * label, falling back to the no_wifi string resource when no usable name is known.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import bridazo.tv.cast.screen.mirroring.remote.R;

/** The name of the Wi-Fi network the phone is on, for the device list's header. */
public class WifiUtils {
    public static String getWifiName(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        // Even a readable SSID gives the fallback when PrefUtils.isWifiConnected reports false, so
        // both sources must agree before a name is shown.
        if (ssid == null || ssid.isEmpty() || ssid.equals(WifiManager.UNKNOWN_SSID) || !PrefUtils.isWifiConnected(context)) {
            return context.getString(R.string.no_wifi);
        }
        // The platform wraps UTF-8 SSIDs in double quotes; every quote is removed, so "Home"
        // becomes Home.
        return ssid.replace("\"", "");
    }
}
