/*
 * Holds a request source, an event parcel and a key so that call() can run later on an executor.
 * When called, it flushes the source's store, validates and opens its database, then closes the
 * database helper.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.concurrent.Callable;

public final class BytesCallable implements Callable<byte[]> {
    public final RequestSource source;
    public final EventParcel request;
    public final String key;

    public BytesCallable(RequestSource source, EventParcel request, String key) {
        this.source = source;
        this.request = request;
        this.key = key;
    }

    @Override
    public final byte[] call() {
        this.source.store.flush();
        MeasurementStore store = this.source.store;
        MeasurementStore.validate(store.database);
        MeasurementDatabase database = store.database;
        database.open();
        database.helper.close();
        throw null;
    }
}
