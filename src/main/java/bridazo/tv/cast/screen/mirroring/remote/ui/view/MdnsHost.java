package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The mDNS host that resolves services. */
public interface MdnsHost {
}
