/*
 * Explorer of type "mdns" over the "inet" transport that drives a single lazily created
 * JmdnsExplorer. init stores the listener and network config and immediately starts discovery. It
 * must run before registerEventHandler, which casts that listener. Later calls each wrap the
 * shared explorer in a task and hand it to Dispatcher under a fixed name. Network events start or
 * stop discovery based on the wifi/ethernet flag.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * mDNS explorer for the "inet" transport. Each operation is handed to Dispatcher as a named task
 * on the one cached JmdnsExplorer.
 */
public class JmdnsManager
    implements ExchangingExplorer {

    public final Context context;
    public volatile ExplorerListener listener;
    public JmdnsExplorer jmdnsImpl;
    public volatile NetworkConfig config;
    /**
     * When this is false, start and stop only log. search, restartSearch, stopSearch and the cache
     * clears still dispatch their tasks regardless.
     */
    public volatile boolean enabled = true;
    /** The found mDNS records by instance name. */
    public final Map<String, AvahiRecord> discoveredCache = new ConcurrentHashMap<>();

    public JmdnsManager(Context context) {
        super();
        this.context = context;
        // The flag is read once here, so a preference change after construction does not reach
        // this instance through the constructor.
        final Preferences pres = AppComponents.getInstance().preferences;
        enabled = pres.isJmdnsEnabled();
    }

    @Override
    public void init(ExplorerListener listener, NetworkConfig config, ServiceDiff diff) {
        this.listener = listener;
        this.config = config;

        // start reads listener and config when it runs, so they must be assigned before this call
        // for the start task to receive them.
        start();
    }

    @Override
    public ExplorerListener getListener() {
        return listener;
    }

    @Override
    public void registerEventHandler() {
        Class<ServiceAddedCallback> eventType = ServiceAddedCallback.class;
        // Requires the listener given to init to be a DeviceDiscoveryManager, so call this after init.
        EventRegistry registry = ((DeviceDiscoveryManager) listener).registrar;
        registry.register(eventType, new ServiceAddedHandler(registry, this));
    }

    @Override
    public void onNetworkEvent(NetworkPreferences isp) {
        LogUtil.debug("JmdnsExplorer", "onNetworkEvent " + isp.toString(), null);

        // A true wifiEth (re)starts discovery, and any other state stops it with sendBye false.
        if (isp.wifiEth) {
            start();
        }
        else {
            stop(false);
        }
    }

    @Override
    public void search(final boolean resolve) {
        Dispatcher.execute("JmdnsManager_srch", new JmdnsSearchTask(getJmdnsImpl()));
    }

    @Override
    public void restartSearch(final ServiceDiff diff, final boolean sendBye) {
        // Two tasks are handed to Dispatcher in this order: first a restart with a filter from
        // createSearchFilter(true), then a fresh discovery request. Both use the same cached
        // explorer.
        Dispatcher.execute("JmdnsManager_rstSrch", new JmdnsRestartSearchTask(getJmdnsImpl(),
            CoroutineUtils.createSearchFilter(true)));

        Dispatcher.execute("JmdnsManager_addDR", new JmdnsAddDiscoveryRequestTask(getJmdnsImpl(), CoroutineUtils.createDiscoveryRequest()));
    }

    /**
     * Stops JmmDNS discovery.
     */
    @Override
    public synchronized void stop(final boolean sendBye) {
        // This is synchronized like start, so a stop and a start from different threads hand their
        // tasks to Dispatcher one after the other.
        if (enabled)
        {
            Dispatcher.execute("JmdnsManager_stop", new JmdnsStopTask(getJmdnsImpl()));
        }
        else
        {
            LogUtil.debug("JmdnsExplorer", "JmdnsExplorer is not enabled - stop ignored.", null);
        }
    }

    @Override
    public void stopSearch() {
        Dispatcher.execute("JmdnsManager_stopSrch", new JmdnsStopSearchTask(getJmdnsImpl()));
    }

    @Override
    public void clearDeviceCache() {
        Dispatcher.execute("JmdnsManager_clrCacheDM2", new JmdnsClearDeviceCacheTask(getJmdnsImpl()));
    }

    @Override
    public synchronized void clearCache() {
        Dispatcher.execute("JmdnsManager_clrCache", new JmdnsClearCacheTask(getJmdnsImpl()));
    }

    public final synchronized void start() {
        if (enabled)
        {
            // The start task gets listener and config as they are at this moment; before init both
            // are still null.
            Dispatcher.execute("JmdnsManager_start", new JmdnsStartTask(getJmdnsImpl(), listener, config));
        }
        else
        {
            LogUtil.debug("JmdnsExplorer", "JmdnsExplorer is not enabled. Skipping start", null);
        }
    }

    @Override
    public String getType() {
        return "mdns";
    }

    @Override
    public String getTransport() {
        return "inet";
    }

    @Override
    public void release() {
    }

    /**
     * Synchronized so that concurrent first callers share one JmdnsExplorer instead of creating
     * two.
     */
    public final synchronized JmdnsExplorer getJmdnsImpl() {
        if (jmdnsImpl == null) {
            // Created on first use with this manager as its owner, and every later task reuses the
            // same instance.
            jmdnsImpl = new JmdnsExplorer(context, this);
        }
        return jmdnsImpl;
    }

}
