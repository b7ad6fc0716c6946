/*
 * Links the measurement app to its remote measurement service. The constructor builds the config
 * service and a session manager from the app, handing the session manager this manager. Logging,
 * preferences and scheduled work pass through to the app. Callers keep the bound service in
 * service and stamp each successful call with markServiceUsed.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import java.util.concurrent.Future;

/** The client side of the link to the measurement service. */
public final class MeasurementManager {
    public final AppMeasurementHost app;
    /** The bound measurement service, or null. */
    public volatile MeasurementService service;
    public final ConfigService configService;
    /** The clock time of the last service call that did not throw. */
    public volatile long lastServiceUse;
    private final SessionManager sessionManager;

    public MeasurementManager(AppMeasurementHost app) {
        this.app = app;
        configService = new ConfigService(app.config);
        // Built last, so configService is already set when this manager is handed over.
        sessionManager = new SessionManager(app, this);
    }

    public MeasurementLogger getLog() {
        return app.getLog();
    }

    public MeasurementPreferences getPreferences() {
        return app.getPreferences();
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public void markServiceUsed() {
        // Takes the time from the app's clock. Nothing here checks that a call succeeded, so
        // callers call it only after one returns.
        lastServiceUse = app.clock.currentTimeMillis();
    }

    /** Sends the attribute, or null, with the metadata. */
    public void dispatch(MeasurementService service, UserAttribute attribute, AppMetadata metadata) {
        try {
            service.sendConditionalProperty(attribute, metadata);
        } catch (RemoteException e) {
            getLog().error.log("Failed to send conditional user property to the service", e);
        }
    }

    public void verifyInitialized() {
        if (!app.isInitialized()) {
            throw new IllegalStateException("Measurement is not initialized");
        }
    }

    public void assertNotMainThread() {
        // A thread without a looper gets null from myLooper, which never equals the main looper,
        // so such threads pass.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called on the main thread");
        }
    }

    /** The app's current event params: its package name, and its instance id when asked for. */
    public EventParams getEventParams(boolean withInstanceId) {
        Bundle bundle = new Bundle();
        bundle.putString("package_name", app.context.getPackageName());
        if (withInstanceId) {
            bundle.putString("app_instance_id", getPreferences().appInstanceId.get());
        }
        return new EventParams(bundle);
    }

    public Future<?> submit(Runnable task) {
        return app.getScheduler().submit(task);
    }
}
