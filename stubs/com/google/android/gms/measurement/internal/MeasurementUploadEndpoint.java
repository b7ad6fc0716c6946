// Plain stand-in for the server that receives measurement uploads. It lives in the same JVM and
// keeps each batch it gets, which a test can read; nothing goes over the network.
package com.google.android.gms.measurement.internal;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import bridazo.tv.cast.screen.mirroring.remote.ui.view.EventRecord;

public final class MeasurementUploadEndpoint {
    public static final List<List<EventRecord>> batches = new CopyOnWriteArrayList<>();

    private MeasurementUploadEndpoint() {
    }

    public static void upload(List<EventRecord> batch) {
        Log.i("StandInMeasurement", "upload of " + batch.size() + " events");
        batches.add(batch);
    }
}
