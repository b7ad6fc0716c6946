/*
 * Covers MeasurementStore with its upload path and its queries. Logged events reach the static
 * MeasurementUploadEndpoint.batches only when a DelayedUploadTask runs on the main looper, which
 * Robolectric keeps paused until the test idles it, and a finished upload leaves the store empty.
 * setUp clears batches because it is static and survives between tests.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.measurement.internal.MeasurementUploadEndpoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** The event store, its delayed uploads and its queries. */
@RunWith(RobolectricTestRunner.class)
public class MeasurementStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private MainHandlerHost host;
    private MeasurementStore store;

    @Before
    public void setUp() {
        host = new MainHandlerHost(new AppMeasurementHost(context).getMeasurementManager());
        store = new MeasurementStore(context);
        MeasurementUploadEndpoint.batches.clear();
    }

    @Test
    public void delayedUploadHandsTheStoredEventsToTheEndpoint() {
        store.logEvent("app", "open", 1000, new Bundle());
        UploadScheduler scheduler = new UploadScheduler(host);
        // Started so the posted upload can run.
        scheduler.start();
        // Even a zero delay posts to the main looper, so nothing is uploaded until the looper is
        // idled.
        new DelayedUploadTask(scheduler, host, store).postDelayed(0);
        assertTrue(MeasurementUploadEndpoint.batches.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("open", MeasurementUploadEndpoint.batches.get(0).get(0).key);
        assertTrue(store.getDatabase().query(null, null, null).isEmpty());
    }

    @Test
    public void negativeDelayOnlyCancels() {
        DelayedUploadTask task = new DelayedUploadTask(new UploadScheduler(host), host, store);
        task.postDelayed(60000);
        // A negative delay removes the pending post and resets scheduledAt to 0 without posting
        // again; idling two minutes, past the 60000 ms delay, shows nothing ran.
        task.postDelayed(-1);
        assertEquals(0, task.scheduledAt);
        // An unstarted scheduler would throw if the upload ran.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(MeasurementUploadEndpoint.batches.isEmpty());
    }

    @Test
    public void queryInitializesTheStoreAndMatchesItsKeys() {
        store.logEvent("app", "open", 1, new Bundle());
        store.logEvent("web", "open", 2, new Bundle());
        store.logEvent("app", "close", 3, new Bundle());
        // Flushed before querying; the query runs through a second store on the same context and
        // matches origin app and name open, leaving only the row with timestamp 1.
        store.flush();
        List<?> rows = (List<?>) new RemoteQueryTask(new RequestSource(new MeasurementStore(context)), null, "app",
                "open").call();
        assertEquals(1, rows.size());
        assertEquals(1, ((EventRecord) rows.get(0)).timestamp);
    }

    @Test
    public void eventRecordNeedsANameAnOriginAndAPayload() {
        // Arguments are name, tag, origin, timestamp and payload: an empty name or origin is an
        // argument error, a null payload a NullPointerException, and a null tag stays null.
        assertThrows(IllegalArgumentException.class, () -> new EventRecord("", null, "app", 0, 1));
        assertThrows(IllegalArgumentException.class, () -> new EventRecord("open", null, "", 0, 1));
        assertThrows(NullPointerException.class, () -> new EventRecord("open", null, "app", 0, null));
        assertEquals(null, new EventRecord("open", null, "app", 0, 1).tag);
    }
}
