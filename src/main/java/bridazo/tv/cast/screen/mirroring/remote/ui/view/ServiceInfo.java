/*
 * Subclasses supply the name, addresses and text bytes, and this base derives readiness and
 * identity from them.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.net.Inet4Address;
import java.net.Inet6Address;

/** A resolved mDNS service: its qualified name, addresses and text. Equal by qualified name. */
public abstract class ServiceInfo {
    public abstract String getQualifiedName();

    public abstract Inet4Address[] getInet4Addresses();

    public abstract Inet6Address[] getInet6Addresses();

    public abstract byte[] getTextBytes();

    /** Whether it has an address and text. */
    public boolean hasData() {
        // Needs at least one IPv4 or IPv6 address and non-empty text. An IPv6-only service with
        // text passes; one with addresses but zero text bytes does not.
        return (getInet4Addresses().length > 0 || getInet6Addresses().length > 0) && getTextBytes().length > 0;
    }

    @Override
    public boolean equals(Object other) {
        // Only the qualified name counts, so two infos with the same name but different addresses
        // are equal.
        return other instanceof ServiceInfo && getQualifiedName().equals(((ServiceInfo) other).getQualifiedName());
    }

    @Override
    public int hashCode() {
        return getQualifiedName().hashCode();
    }
}
