// Plain stand-in for the measurement SDK's entry (Google Play services, not served). It gives one
// instance per process, keeps the bundle it was started with, and gives the measurement app for
// the context it was started on.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;

import bridazo.tv.cast.screen.mirroring.remote.ui.view.AppMeasurementHost;

public final class zzag {
    public static volatile zzag instance;

    public final Bundle bundle;
    private final AppMeasurementHost app;

    private zzag(Context context, Bundle bundle) {
        this.bundle = bundle;
        this.app = new AppMeasurementHost(context.getApplicationContext());
    }

    public static synchronized zzag zza(Context context, String origin, String appId, String name, Bundle bundle) {
        if (instance == null) {
            instance = new zzag(context, bundle);
        }
        return instance;
    }

    public AppMeasurementHost zza() {
        return app;
    }
}
