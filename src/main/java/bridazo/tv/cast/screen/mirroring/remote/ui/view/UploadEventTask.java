package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzw;

/** Answers a request with the user properties the bound service holds, or an empty Bundle. */
public final class UploadEventTask implements Runnable {
    public final MeasurementManager manager;
    public final String origin;
    public final String name;
    public final boolean includeInternal;
    public final EventParams params;
    public final zzw request;

    public UploadEventTask(MeasurementManager manager, String origin, String name, boolean includeInternal,
                           EventParams params, zzw request) {
        this.manager = manager;
        this.origin = origin;
        this.name = name;
        this.includeInternal = includeInternal;
        this.params = params;
        this.request = request;
    }

    @Override
    public void run() {
        Bundle properties = new Bundle();
        MeasurementService service = manager.service;
        if (service == null) {
            manager.getLog().error.log("Failed to get user properties; not connected to service", origin);
        } else {
            try {
                for (UserAttribute attribute : service.getUserProperties(origin, name, includeInternal, params)) {
                    properties.putString(attribute.key, attribute.value);
                }
                manager.markServiceUsed();
            } catch (RemoteException e) {
                manager.getLog().error.log("Failed to get user properties", origin, e);
            }
        }
        request.zza(properties);
    }
}
