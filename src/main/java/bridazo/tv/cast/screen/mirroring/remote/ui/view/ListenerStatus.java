/*
 * Groups the callback interface for resolved mDNS services with ServiceStatus, which pairs one
 * such listener with the map of services it has been told of. ListenerStatus itself only serves as
 * a namespace and cannot be instantiated.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Logger;

/** A listener of resolved mDNS services, and what it has been told. */
public final class ListenerStatus {
    private ListenerStatus() {
    }

    /** Told of each resolved service. */
    public interface Listener {
        void serviceResolved(ServiceEvent event);
    }

    /** The listener with the services it was told of, by "name.type". */
    public static class ServiceStatus {
        public static final Logger logger = Logger.getLogger(ServiceStatus.class.getName());

        public final ConcurrentMap<String, ServiceInfo> resolvedServices = new ConcurrentHashMap<>();
        public final Listener listener;

        public ServiceStatus(Listener listener) {
            this.listener = listener;
        }

        /** The same addresses, in any order. */
        public static boolean sameElements(InetAddress[] addresses, InetAddress[] others) {
            // Counts are ignored: [a, a, b] and [a, b, b] have equal lengths and equal sets, so
            // they match. The length check only rejects arrays of different sizes early.
            return addresses.length == others.length
                    && new HashSet<>(Arrays.asList(addresses)).equals(new HashSet<>(Arrays.asList(others)));
        }
    }
}
