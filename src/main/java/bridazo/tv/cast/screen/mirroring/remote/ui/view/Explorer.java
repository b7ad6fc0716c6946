/*
 * Declares the lifecycle of a discovery mechanism: init with a listener, network config and
 * service diff, then start, search and stop, with release at the end. The default methods chain
 * these calls. The three-argument start runs init on a NetworkConfig built from null and then
 * registers event handlers. restart stops without a bye and starts again. shutdown stops and then
 * releases.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** One mechanism that discovers devices and their services. */
public interface Explorer {
    void init(ExplorerListener listener, NetworkConfig config, ServiceDiff diff);

    void start();

    void stop(boolean sendBye);

    void search(boolean resolve);

    void stopSearch();

    void restartSearch(ServiceDiff diff, boolean sendBye);

    void clearCache();

    void clearDeviceCache();

    void release();

    void registerEventHandler();

    void onNetworkEvent(NetworkPreferences preferences);

    String getType();

    String getTransport();

    /**
     * Two explorers of the same type share this id unless one of them overrides it.
     */
    default String getId() {
        return getType();
    }

    /** Starts on the default network and registers the explorer's event handlers. */
    default void start(DiscoveryListener listener, ServiceRegistrar registrar, ServiceDiff diff) {
        init(listener, new NetworkConfig(null), diff);
        registerEventHandler();
    }

    default void restart() {
        stop(false);
        start();
    }

    /** Announces the local services that changed; nothing by default. */
    default void update(ServiceDiff diff, boolean discoverable) {
    }

    default void shutdown(boolean sendBye) {
        stop(sendBye);
        release();
    }

    default void enableDiscoverable() {
    }

    default void disableDiscoverable() {
    }
}
