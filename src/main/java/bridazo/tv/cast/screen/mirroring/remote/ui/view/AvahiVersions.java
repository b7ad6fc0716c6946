/*
 * Accepts only record format version 1; any other version, higher or lower, is reported as
 * unsupported.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The versions of the mDNS record format that this code reads. */
public final class AvahiVersions {
    public static final int CURRENT = 1;

    private AvahiVersions() {
    }

    public static boolean isSupported(int version) {
        return version == CURRENT;
    }
}
