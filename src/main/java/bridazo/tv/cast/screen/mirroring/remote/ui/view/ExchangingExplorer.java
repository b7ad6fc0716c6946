/*
 * Gives Explorer a default way to handle a finished service exchange.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.ArrayList;

/** An explorer that also exchanges services with the devices it finds. */
public interface ExchangingExplorer extends Explorer {
    ExplorerListener getListener();

    /**
     * Reports each service of an exchange to the listener, and keeps the services under their
     * hash.
     */
    default void onServicesExchanged(ServiceExchangeResult result) {
        ExplorerListener listener = getListener();
        // When result.services is null, nothing is reported or saved. Otherwise every service goes
        // to the listener with the exchange's device. The list is then handed to DiscoveryStore as
        // a new ArrayList copy, keyed by the device uuid.
        if (result.services != null) {
            for (Service service : result.services) {
                listener.serviceAdded(this, service, result.device);
            }
            DiscoveryStore.saveHashServices(result.device.uuid, new ArrayList<>(result.services));
        }
    }
}
