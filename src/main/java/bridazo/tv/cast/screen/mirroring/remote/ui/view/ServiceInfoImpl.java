/*
 * Splits a resolved service's addresses into IPv4 and IPv6 arrays and keeps them, with its
 * qualified name and TXT bytes, as a value no caller can change. A javax.jmdns.ServiceInfo is read
 * through the second constructor into the first. Every getter hands back a fresh array, and clone
 * rebuilds the object through the same constructor, so no caller ever shares an array with the
 * instance.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/** The values of a resolved mDNS service. */
public class ServiceInfoImpl extends ServiceInfo implements Cloneable {
    private final String qualifiedName;
    private final Inet4Address[] inet4;
    private final Inet6Address[] inet6;
    private final byte[] text;

    /**
     * Addresses of neither family are dropped. A null addresses array fails in the loop with
     * NullPointerException, while null text becomes an empty array.
     */
    public ServiceInfoImpl(String qualifiedName, InetAddress[] addresses, byte[] text) {
        List<Inet4Address> v4 = new ArrayList<>();
        List<Inet6Address> v6 = new ArrayList<>();
        for (InetAddress address : addresses) {
            if (address instanceof Inet4Address) {
                v4.add((Inet4Address) address);
            } else if (address instanceof Inet6Address) {
                v6.add((Inet6Address) address);
            }
        }
        this.qualifiedName = qualifiedName;
        this.inet4 = v4.toArray(new Inet4Address[0]);
        this.inet6 = v6.toArray(new Inet6Address[0]);
        this.text = text == null ? new byte[0] : text.clone();
    }

    public ServiceInfoImpl(javax.jmdns.ServiceInfo info) {
        this(info.getQualifiedName(), info.getInetAddresses(), info.getTextBytes());
    }

    @Override
    public String getQualifiedName() {
        return qualifiedName;
    }

    @Override
    public Inet4Address[] getInet4Addresses() {
        return inet4.clone();
    }

    @Override
    public Inet6Address[] getInet6Addresses() {
        return inet6.clone();
    }

    @Override
    public byte[] getTextBytes() {
        return text.clone();
    }

    @Override
    public ServiceInfoImpl clone() {
        // The rebuilt list puts all IPv4 before all IPv6, so [v6a, v4b, v6c] becomes [v4b, v6a,
        // v6c]; the constructor then splits it back to the same two arrays and copies text again.
        return new ServiceInfoImpl(qualifiedName, concat(), text);
    }

    private InetAddress[] concat() {
        InetAddress[] all = new InetAddress[inet4.length + inet6.length];
        System.arraycopy(inet4, 0, all, 0, inet4.length);
        System.arraycopy(inet6, 0, all, inet4.length, inet6.length);
        return all;
    }
}
