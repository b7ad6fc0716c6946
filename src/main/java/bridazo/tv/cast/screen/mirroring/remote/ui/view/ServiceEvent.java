package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** An mDNS service event. */
public abstract class ServiceEvent {
}
