/*
 * Tests for ApiClientImpl together with its ClientStateManager and ConnectionState. setUp builds
 * them all on the main looper with one TestClient registered under one key. Calls go through
 * ConnectionState.execute, which runs them on the key's client, tracks them until they complete or
 * fails them early. ApiCallHandler turns an exception thrown while running into a failure status.
 * Work posted to the main looper, such as manager registration and resume messages, happens only
 * when the test idles that looper.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.common.api.Status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The API client's connected state, its queued calls and its registration with the manager. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final Api.ClientKey<Api.AnyClient> key = new Api.ClientKey<>();
    private final TestClient client = new TestClient();
    private ApiClientImpl<SignInOptions> impl;
    private ClientStateManager manager;
    private ConnectionState state;

    @Before
    public void setUp() {
        impl = new ApiClientImpl<>(RuntimeEnvironment.getApplication(), SignInApi.API,
                Looper.getMainLooper(), client, new ClientSettings(), null, SignInApi.CLIENT_BUILDER);
        // ConnectionState.execute finds the client to run on by this key.
        impl.clients.put(key, client);
        manager = new ClientStateManager(Looper.getMainLooper(), impl, null);
        state = new ConnectionState(manager);
    }

    @Test
    public void newClientIsHeldByItsManagerOnceTheLooperIdles() {
        // Registration with the API manager is posted to the main looper, so it is absent until
        // the looper idles.
        assertFalse(impl.apiManager.apiClients.contains(impl));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(impl.apiManager.apiClients.contains(impl));
    }

    @Test
    public void executeRunsOnTheClientOfItsKeyAndTracksTheCallUntilItCompletes() {
        // On a connected client, execute runs the call at once.
        client.connected = true;
        TestCall call = state.execute(new TestCall(key));
        assertSame(client, call.ranOn);
        assertTrue(impl.resultTracker.results.contains(call));
        // Completing the call, even as a failure, removes it from the result tracker.
        call.setFailedResult(new Status(8));
        assertFalse(impl.resultTracker.results.contains(call));
    }

    @Test
    public void callOnADownClientWithARecordedFailureFailsWith17WithoutRunning() {
        // The client is not connected, and a failure is recorded for its key, so execute fails the
        // call with status 17 and run never happens.
        manager.failedConnections.put(key, new ConnectionOutcome(7));
        TestCall call = state.execute(new TestCall(key));
        assertEquals(0, call.runs);
        assertEquals(17, statusOf(call).code);
    }

    @Test
    public void disconnectWithPendingConnectionsIsPutOffAndResumesOnce() {
        impl.pendingConnections.add(new PendingConnection());
        // While connections are pending, disconnect returns false and the manager stays connected.
        assertFalse(state.disconnect());
        assertTrue(manager.connected);
        // The first resume queues message 1 on the manager's handler. After the looper handles it,
        // a second resume queues nothing.
        state.resume();
        assertTrue(manager.handler.hasMessages(1));
        shadowOf(Looper.getMainLooper()).idle();
        state.resume();
        assertFalse(manager.handler.hasMessages(1));
    }

    @Test
    public void handlerTurnsAThrownExceptionIntoStatus10AndLeavesTheTracker() {
        TestCall call = new TestCall(key);
        call.toThrow = new IllegalStateException("bad");
        ApiCallHandler<TestCall> handler = new ApiCallHandler<>(0, call);
        PendingCallTracker tracker = new PendingCallTracker();
        // Tracking adds the call to pendingResults, and reaching a result removes it again.
        handler.track(tracker, true);
        assertTrue(tracker.pendingResults.containsKey(call));
        handler.runOn(new ApiManager.Connection<>(client));
        Status status = statusOf(call);
        // The exception becomes status 10, with a message made of its simple class name and its
        // own message.
        assertEquals(10, status.code);
        assertEquals("IllegalStateException: bad", status.message);
        assertTrue(tracker.pendingResults.isEmpty());
    }

    /**
     * This works only for calls that already have a result, since the listener must fire while
     * being added; otherwise the method returns null.
     */
    private static Status statusOf(TestCall call) {
        Status[] status = new Status[1];
        call.addStatusListener(s -> status[0] = s);
        return status[0];
    }

    private static final class TestClient implements Api.Client {
        boolean connected;

        @Override
        public boolean isConnected() {
            return connected;
        }
    }

    /**
     * TestCall counts its runs, records the client it ran on, and throws toThrow when that is set.
     */
    private static final class TestCall extends ApiCall<CallResult, Api.AnyClient> {
        Api.AnyClient ranOn;
        RuntimeException toThrow;
        int runs;

        TestCall(Api.ClientKey<Api.AnyClient> key) {
            super(key);
        }

        @Override
        public void run(Api.AnyClient client) {
            runs++;
            ranOn = client;
            if (toThrow != null) {
                throw toThrow;
            }
        }
    }
}
