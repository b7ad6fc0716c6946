/*
 * Adapts a JmDNS service event into the local event and info types.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** An mDNS service event's instance name, type and resolved info (null when unresolved). */
public class ServiceEventImpl extends ServiceEvent {
    public final String name;
    public final String type;
    public final ServiceInfo info;

    public ServiceEventImpl(String name, String type, ServiceInfo info) {
        this.name = name;
        this.type = type;
        this.info = info;
    }

    public ServiceEventImpl(javax.jmdns.ServiceEvent event) {
        // The JmDNS info is wrapped only when present, so an unresolved event keeps info as null
        // rather than an empty wrapper.
        this(event.getName(), event.getType(), event.getInfo() == null ? null : new ServiceInfoImpl(event.getInfo()));
    }
}
