/*
 * Buffers events in memory, writes them to SQLite on flush and hands them to the upload endpoint
 * on startUpload. One store is kept per application context through getInstance. flush and
 * startUpload open the database themselves. getDatabase returns null until one of them, or
 * ensureInitialized, has run. Every instance method that touches pending or the database is
 * synchronized on the store.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.MeasurementUploadEndpoint;

import java.util.ArrayList;
import java.util.List;

/** The measurement's event store: events are kept, written to SQLite and uploaded. */
public final class MeasurementStore {
    private static MeasurementStore instance;

    public final Context context;
    public volatile MeasurementDatabase database;
    private final List<EventRecord> pending = new ArrayList<>();

    public MeasurementStore(Context context) {
        this.context = context;
    }

    /** The process's store for the app's context. */
    public static synchronized MeasurementStore getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A call with a different application context replaces the shared store, and the old
        // store's pending events stay with it.
        if (instance == null || instance.context != appContext) {
            instance = new MeasurementStore(appContext);
        }
        return instance;
    }

    public static void validate(MeasurementDatabase database) {
        if (database == null) {
            throw new IllegalStateException("Measurement database not initialized");
        }
    }

    public MeasurementDatabase getDatabase() {
        return database;
    }

    /** Opens the database once. */
    public synchronized void ensureInitialized() {
        if (database == null) {
            MeasurementDatabase opened = new MeasurementDatabase(context);
            // Opening here creates the table before the database is published to the volatile
            // field, so readers never see an unopened one.
            opened.open();
            database = opened;
        }
    }

    public synchronized void logEvent(String origin, String name, long time, Bundle params) {
        // Events are only buffered, with a null tag; they reach the database on the next flush.
        pending.add(new EventRecord(name, null, origin, time, params));
    }

    /** Writes the pending events to the database. */
    public synchronized void flush() {
        ensureInitialized();
        for (EventRecord record : pending) {
            database.insert(record);
        }
        pending.clear();
    }

    /** Hands the stored events to the upload endpoint and deletes them. */
    public synchronized void startUpload() {
        flush();
        List<EventRecord> batch = database.query(null, null, null);
        if (!batch.isEmpty()) {
            MeasurementUploadEndpoint.upload(batch);
            // Deletion comes after the upload call, so if upload throws, the rows stay and are
            // sent again next time.
            database.deleteAll();
        }
    }
}
