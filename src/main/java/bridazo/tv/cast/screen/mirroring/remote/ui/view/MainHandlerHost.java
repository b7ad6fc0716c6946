/*
 * Host component built on a MeasurementManager that owns several helper objects, each constructed
 * with this host, plus a main-thread handler created on demand. It reports itself as not enabled,
 * forwards gate checks to its SessionTimer and records session activity in its SessionTracker.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.WorkerThread;

import com.google.android.gms.internal.measurement.zzq;

public final class MainHandlerHost extends HostComponent {
    public final MeasurementWorker scheduler = new MeasurementWorker(this);
    public final SessionTimer gate = new SessionTimer(this);
    public final BackgroundEventHandler timeout = new BackgroundEventHandler(this);
    public Handler mainHandler;
    public final SessionTracker sessionTracker = new SessionTracker(this);

    public MainHandlerHost(MeasurementManager service) {
        super(service);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    /**
     * Notes the session's last activity. When the app leaves the foreground, a timer reset is
     * stored for the next resume.
     */
    public final void updateSession(boolean foreground, boolean sessionTimeEnabled, long time) {
        sessionTracker.lastActivity = time;
        if (!foreground) {
            // timerResetPending is set only when leaving the foreground; a foreground update
            // changes lastActivity alone.
            getPreferences().timerResetPending.set(true);
        }
    }

    public final boolean checkGate(boolean enabled, boolean fromTrigger, long targetMillis) {
        return this.gate.evaluate(enabled, fromTrigger, targetMillis);
    }

    @WorkerThread
    public final void ensureMainHandler() {
        // The worker-thread check runs before mainHandler is touched, and this method is the only
        // place that assigns it.
        checkWorkerThread();

        if (this.mainHandler == null) {
            // Created on the first call and reused afterwards, bound to the main looper.
            this.mainHandler = new zzq(Looper.getMainLooper());
        }
    }
}
