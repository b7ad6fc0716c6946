/*
 * Builds the measurement app's parts from one Context: config, preferences and worker at
 * construction, a logger, and a MeasurementManager made on first request. Whether it runs depends
 * on two checks: the config's disabled flag, and the default collection flag, which counts as on
 * while it is unset.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;

/** The measurement app, built on a Context. */
public final class AppMeasurementHost implements MeasurementHost {
    public final Context context;
    /** The system time unless a test gives its own clock. */
    public volatile Clock clock = Clock.SYSTEM;
    public final MeasurementConfig config;
    /** The default data collection state; null when unset. */
    public volatile Boolean defaultCollectionEnabled;
    private final MeasurementLogger log = new MeasurementLogger();
    private final MeasurementWorker scheduler;
    private final MeasurementPreferences preferences;
    private MeasurementManager measurementManager;
    private volatile boolean initialized;

    public AppMeasurementHost(Context context) {
        this.context = context;
        config = new MeasurementConfig(context);
        preferences = new MeasurementPreferences(context);
        scheduler = new MeasurementWorker(this);
        // Set last, after config, preferences and the worker exist.
        initialized = true;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Clock getClock() {
        return clock;
    }

    @Override
    public MeasurementLogger getLog() {
        return log;
    }

    public MeasurementWorker getScheduler() {
        return scheduler;
    }

    public MeasurementPreferences getPreferences() {
        return preferences;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isDisabled() {
        return config.isDisabled();
    }

    public boolean isDefaultCollectionEnabled() {
        Boolean enabled = defaultCollectionEnabled;
        // Both null and TRUE give true; only an explicit FALSE turns collection off.
        return enabled == null || enabled;
    }

    /** Not disabled, and data collection on. */
    public boolean isEnabled() {
        // For example, disabled false with collection unset gives true, and setting
        // defaultCollectionEnabled to FALSE then gives false.
        return !isDisabled() && isDefaultCollectionEnabled();
    }

    public synchronized MeasurementManager getMeasurementManager() {
        // synchronized, so concurrent first calls share one manager.
        if (measurementManager == null) {
            measurementManager = new MeasurementManager(this);
        }
        return measurementManager;
    }
}
