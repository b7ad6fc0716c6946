/*
 * Gives a measurement component its context, clock, log, preferences and session manager by
 * delegating to the MeasurementManager it is built with and that manager's AppMeasurementHost.
 * checkWorkerThread and verifyInitialized forward to the host's scheduler and to the manager. Each
 * subclass decides isEnabled.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;

/** A part of the measurement app that runs on its worker thread. */
public abstract class HostComponent implements ComponentContext {
    public final MeasurementManager manager;
    public final AppMeasurementHost app;

    protected HostComponent(MeasurementManager manager) {
        this.manager = manager;
        // app is read from manager once, here, so a later change to manager.app is not seen by
        // this component.
        this.app = manager.app;
    }

    @Override
    public Context getContext() {
        return app.getContext();
    }

    @Override
    public Clock getClock() {
        return app.getClock();
    }

    @Override
    public MeasurementLogger getLog() {
        return app.getLog();
    }

    public abstract boolean isEnabled();

    public void checkWorkerThread() {
        app.getScheduler().checkOnWorkerThread();
    }

    public void verifyInitialized() {
        manager.verifyInitialized();
    }

    public MeasurementPreferences getPreferences() {
        return app.getPreferences();
    }

    public SessionManager getSessionManager() {
        return manager.getSessionManager();
    }

    /** The process's event store for the app's context. */
    public MeasurementStore getEventStore() {
        // The store is looked up through MeasurementStore.getInstance with app.context rather than
        // with getContext().
        return MeasurementStore.getInstance(app.context);
    }
}
