/*
 * Holds a single address setting for mDNS, fixed at construction.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.net.InetAddress;

/** The address that mDNS runs on; null means the default one. */
public class NetworkConfig {
    public final InetAddress address;

    public NetworkConfig(InetAddress address) {
        this.address = address;
    }
}
