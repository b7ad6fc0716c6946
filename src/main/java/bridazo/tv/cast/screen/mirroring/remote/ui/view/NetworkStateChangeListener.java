/*
 * Tracks the default network's transports in a NetworkPreferences object and runs an
 * Ipv4AvailabilityTask after each change. Once register has been called, capability changes and
 * loss of the network both go through the synchronized update. update rewrites every flag before
 * deciding whether to run the task.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import java.net.Inet4Address;

/**
 * Follows the default network and keeps its state; each change reaches the explorers on the
 * handler's thread once the network has an IPv4 address (or is gone).
 */
public class NetworkStateChangeListener extends ConnectivityManager.NetworkCallback {
    public final NetworkPreferences networkState = new NetworkPreferences();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ConnectivityManager manager;

    public NetworkStateChangeListener(Context context) {
        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void register() {
        manager.registerDefaultNetworkCallback(this);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        // getLinkProperties returns null for a network it no longer knows, and hasIpv4 treats that
        // as no IPv4 address.
        update(capabilities, manager.getLinkProperties(network));
    }

    @Override
    public void onLost(Network network) {
        // With no capabilities every flag becomes false. The network then counts as not Wi-Fi or
        // Ethernet, so the task still runs.
        update(null, null);
    }

    public synchronized void update(NetworkCapabilities capabilities, LinkProperties link) {
        networkState.wifiEth = capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
        networkState.mobilePref = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        networkState.bluetooth = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH);
        networkState.wifiEthMobile = networkState.wifiEth || networkState.mobilePref;
        // Wi-Fi or Ethernet without an IPv4 address skips the task, so an IPv6-only Wi-Fi link
        // runs nothing until a later change brings an IPv4 address. Cellular, Bluetooth-only or no
        // network always runs it.
        if (!networkState.wifiEth || hasIpv4(link)) {
            new Ipv4AvailabilityTask(this).run();
        }
    }

    private static boolean hasIpv4(LinkProperties link) {
        if (link != null) {
            for (LinkAddress address : link.getLinkAddresses()) {
                if (address.getAddress() instanceof Inet4Address) {
                    return true;
                }
            }
        }
        return false;
    }
}
