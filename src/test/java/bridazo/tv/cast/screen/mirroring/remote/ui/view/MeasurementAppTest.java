/*
 * Exercises the measurement host under Robolectric: flag lookup keyed by app id, the screen-view
 * log kept on the scheduler's worker, HTTP fetching against a local server, event parceling, the
 * session-keyed config fetch and the data-collection setter. Every test shares one
 * AppMeasurementHost whose clock reads the mutable now array, so a test moves time by assigning
 * now[0] before a call. Flag values are planted directly in the MeasurementConfig shared
 * preferences before the code under test reads them.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import fi.iki.elonen.NanoHTTPD;

/** The measurement app: flags, the screen-view log, fetching, events and sessions. */
@RunWith(RobolectricTestRunner.class)
public class MeasurementAppTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Single-element array so the clock lambda installed in setUp can read a value the tests
     * change; it starts at 1000 so stored times are distinguishable from zero.
     */
    private final long[] now = {1000};
    private AppMeasurementHost app;

    @Before
    public void setUp() {
        app = new AppMeasurementHost(context);
        // Installed before any test step, so every time the host reads comes from now[0].
        app.clock = () -> now[0];
    }

    /**
     * commit writes synchronously, so the value is visible to the code under test on the very next
     * line; apply would write asynchronously.
     */
    private void store(String key, String value) {
        context.getSharedPreferences(MeasurementConfig.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(key, value).commit();
    }

    @Test
    public void doubleFlagIsTheValueStoredForTheAppIdElseItsDefault() {
        // Flag keys are prefixed with the app id and a slash, so only the identity initialized as
        // app1 sees 2.5, and abc falls through to the flag's default.
        store("app1/" + FeatureFlags.DOUBLE_FLAG.key, "2.5");
        MeasurementClient client = new MeasurementClient(app);
        AtomicReference<Object> result = new AtomicReference<>();
        client.getAppIdentity().initialize("app1");
        new DoubleSettingTask(client, result).run();
        assertEquals(2.5, result.get());
        client.getAppIdentity().initialize("abc");
        new DoubleSettingTask(client, result).run();
        assertEquals(FeatureFlags.DOUBLE_FLAG.defaultValue, result.get());
    }

    @Test
    public void screenViewIsStoredOnTheWorkerAndItsIntervalElapsesAfterTheTimeout() throws Exception {
        ScreenViewLogger logger = new ScreenViewLogger(app);
        Bundle params = new Bundle();
        params.putString("screen", "main");
        // Outside the scheduler's worker the call throws IllegalStateException; each later call is
        // submitted and awaited with get, so its effects are complete before the asserts.
        assertThrows(IllegalStateException.class, () -> logger.logEvent("home", params));
        app.getScheduler().submit(() -> logger.logEvent("home", params)).get();
        now[0] = 5000;
        // The second event at time 5000 does not replace the first: the asserts expect the first
        // event, stored as name?key=value, with its time 1000.
        app.getScheduler().submit(() -> logger.logEvent("other", new Bundle())).get();
        assertEquals("home?screen=main", app.getPreferences().lastEvent.get());
        assertEquals(1000, app.getPreferences().lastEventTime.get());
        // The interval counts from the stored 1000, so 1800000 later is still inside it and one
        // millisecond more is past it, which shows the comparison is strict.
        now[0] = 1801000;
        assertFalse(logger.isIntervalElapsed());
        now[0] = 1801001;
        assertTrue(logger.isIntervalElapsed());
    }

    @Test
    public void fetcherReadsTheBodyAndReportsARedirectWithoutFollowingIt() throws Exception {
        // Port 0 lets NanoHTTPD pick a free port, read back with getListeningPort; /moved answers
        // 302 with a Location header and every other path answers hello.
        NanoHTTPD server = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                if (session.getUri().equals("/moved")) {
                    Response response = newFixedLengthResponse(Response.Status.FOUND, "text/plain", "");
                    response.addHeader("Location", "/body");
                    return response;
                }
                return newFixedLengthResponse("hello");
            }
        };
        server.start();
        try {
            HttpFetcher fetcher = new HttpFetcher(app);
            String base = "http://127.0.0.1:" + server.getListeningPort();
            HttpURLConnection body = fetcher.openHttpConnection(new URL(base + "/body"));
            assertEquals("hello", new String(HttpFetcher.readFully(body), StandardCharsets.UTF_8));
            // The redirect is not followed: the 302 status and its Location header come back
            // instead of the /body content.
            HttpURLConnection moved = fetcher.openHttpConnection(new URL(base + "/moved"));
            assertEquals(302, moved.getResponseCode());
            assertEquals("/body", moved.getHeaderField("Location"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void analyticsEventSurvivesTheEventParcel() {
        Bundle params = new Bundle();
        params.putString("k", "v");
        Parcel parcel = Parcel.obtain();
        new AnalyticsEvent("open", "app", params, 42).toEvent().writeToParcel(parcel, 0);
        // Rewound before reading, since writing leaves the position at the end of the data.
        parcel.setDataPosition(0);
        AnalyticsEvent read = AnalyticsEvent.fromEvent(EventParcel.CREATOR.createFromParcel(parcel));
        assertEquals("open", read.name);
        assertEquals("app", read.origin);
        assertEquals("v", read.params.getString("k"));
        assertEquals(42, read.timestamp);
        // Null params turn into an empty bundle after toEvent, not a null one.
        assertTrue(new AnalyticsEvent("open", "app", null, 0).toEvent().params.toBundle().isEmpty());
    }

    @Test
    public void configFetchPublishesTheValueForTheSessionTokenAndWakesTheWaiter() throws Exception {
        SessionManager sessions = app.getMeasurementManager().getSessionManager();
        Session session = sessions.currentSession();
        // Refreshed before reading token, since the stored flag key is built from it.
        session.refresh();
        store(session.token + "/" + FeatureFlags.CONFIG_FETCH_FLAG.key, "v1");
        AtomicReference<Object> result = new AtomicReference<>();
        // The lock is taken before submitting so the task's notify can't arrive before wait
        // starts; wait(5000) releases the lock and bounds the test if no notify comes.
        synchronized (result) {
            app.getScheduler().submit(new ConfigFetchTask(sessions, result));
            result.wait(5000);
        }
        assertEquals("v1", result.get());
    }

    @Test
    public void dataCollectionStateIsStoredThenApplied() {
        SessionManager sessions = app.getMeasurementManager().getSessionManager();
        sessions.collectionEnabled = true;
        // Run directly on the test thread, the setter records false as the host's default and then
        // turns off the flag that was set true just above.
        new DataCollectionStateSetter(sessions, false).run();
        assertEquals(Boolean.FALSE, app.defaultCollectionEnabled);
        assertFalse(sessions.collectionEnabled);
    }
}
