/*
 * Fetches the app instance id from the measurement service on a worker thread and hands it back
 * through an AtomicReference. The run holds that reference's monitor and notifies it in finally.
 * That wakes a waiter after consent denial, a missing service, a RemoteException or success alike.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzml;

import java.util.concurrent.atomic.AtomicReference;

public final class AppInstanceIdTask implements Runnable {

    public final MeasurementManager owner;
    public final EventParams requestInfo;

    /**
     * Serves both as the output slot and as the monitor that is notified when the run ends.
     */
    public final AtomicReference result;

    @Override
    public final void run() {
        synchronized (this.result) {
            try {
                // This branch runs when the zzml.zzb() check passes, the consent flag is enabled
                // and analytics storage isn't granted. Both cached copies of the id are then
                // cleared and the result becomes null.
                if (zzml.zzb() && this.owner.app.config.isEnabled(FeatureFlags.APP_INSTANCE_ID_CONSENT) && !this.owner.getPreferences().getConsent().isAnalyticsStorageGranted()) {
                    this.owner.getLog().debug.log("Analytics storage consent denied; will not get app instance id");
                    this.owner.getSessionManager().cachedAppInstanceId.set(null);
                    this.owner.getPreferences().appInstanceId.set(null);
                    this.result.set(null);
                } else {
                    MeasurementService service = this.owner.service;
                    // A missing service returns without touching result, so a waiter sees whatever
                    // value it already held.
                    if (service == null) {
                        this.owner.getLog().error.log("Failed to get app instance id");
                        return;
                    }
                    this.result.set(service.getAppInstanceId(this.requestInfo));
                    String appInstanceId = (String) this.result.get();
                    // A null id from the service leaves the previously cached copies in place.
                    if (appInstanceId != null) {
                        this.owner.getSessionManager().cachedAppInstanceId.set(appInstanceId);
                        this.owner.getPreferences().appInstanceId.set(appInstanceId);
                    }
                    this.owner.markServiceUsed();
                }
            } catch (RemoteException e) {
                this.owner.getLog().error.log("Failed to get app instance id", e);
            } finally {
                this.result.notify();
            }
        }
    }

    public AppInstanceIdTask(MeasurementManager owner, AtomicReference result, EventParams requestInfo) {
        this.owner = owner;
        this.result = result;
        this.requestInfo = requestInfo;
    }
}
