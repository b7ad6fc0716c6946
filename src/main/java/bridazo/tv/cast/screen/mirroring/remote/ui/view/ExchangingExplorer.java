package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** An explorer that also exchanges services with the devices it finds. */
public interface ExchangingExplorer extends Explorer {
    ExplorerListener getListener();

    /** Reports the device and each service of an exchange to the listener. */
    default void onServicesExchanged(ServiceExchangeResult result) {
        ExplorerListener listener = getListener();
        listener.deviceFound2(this, result.device);
        if (result.services != null) {
            for (Service service : result.services) {
                listener.serviceAdded(this, service, result.device);
            }
        }
    }
}
