/*
 * Client state used while connected: calls run directly on the matching client. A disconnect is
 * held back while the owning client still has pending connections. The pending flag links
 * disconnect and resume: disconnect sets it instead of disconnecting, and resume clears it and
 * posts a ResumeTask to the manager's handler as message 1. A suspended connection disconnects
 * through the manager, then reports the cause together with the pending flag.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

/**
 * The connected state of an API client.
 */
public final class ConnectionState implements ClientState {
    public boolean pending = false;

    public final ClientStateManager manager;

    public ConnectionState(ClientStateManager manager) {
        this.manager = manager;
    }

    @Override
    public final void resume() {
        // Acts once per deferred disconnect; further calls do nothing until disconnect sets
        // pending again.
        if (pending) {
            pending = false;
            manager.handler.sendMessage(manager.handler.obtainMessage(1, new ResumeTask(this, this)));
        }
    }

    @Override
    public final void begin() {
    }

    @Override
    public final void onConnected(Bundle connectionHint) {

    }

    @Override
    public final void onConnectionSuspended(int cause) {
        manager.disconnectWith(null);
        manager.callbacks.onSuspended(cause, pending);
    }

    @Override
    public final boolean disconnect() {
        // A disconnect is already deferred, so nothing more is done and false is returned.
        if (pending) {
            return false;
        }
        // With pending connections the disconnect is deferred and false is returned; otherwise the
        // manager disconnects at once and true is returned.
        if (manager.client.hasPendingConnections()) {
            pending = true;
            // nothing is done for each pending connection
            for (PendingConnection connection : manager.client.pendingConnections) {
            }
            return false;
        } else {
            manager.disconnectWith(null);
            return true;
        }
    }

    @Override
    public final <A extends Api.AnyClient, T extends ApiCall<? extends CallResult, A>> T execute(T call) {
        try {
            // lets the compiler accept the DeadObjectException handler below
            if (false) {
                throw (DeadObjectException) null;
            }
            ResultTracker tracker = manager.client.resultTracker;
            // The call is registered with the result tracker and given its release callback before
            // it runs, so it stays tracked even when it fails right away below.
            tracker.results.add(call);
            call.setReleaseCallback(tracker.releaseCallback);
            ApiClientImpl<?> client = manager.client;
            Api.ClientKey clientKey = call.getClientKey();
            Api.Client apiClient = client.clients.get(clientKey);
            Preconditions.checkNotNull(apiClient, "Appropriate Api was not requested.");
            // A client that is not connected, and whose key has a recorded connection failure,
            // gives the call a failed status instead of running it.
            if (!apiClient.isConnected() && manager.failedConnections.containsKey(call.getClientKey())) {
                call.setFailedResult(new Status(17));
            } else {
                if (apiClient instanceof ClientAdapter) {
                    apiClient = null;
                }
                call.run(apiClient);
            }
        } catch (DeadObjectException e) {
            // A dead remote object is handed to the handler as a DeadObjectTask instead of being
            // thrown; the call is still returned.
            manager.handler.sendMessage(manager.handler.obtainMessage(1, new DeadObjectTask(this, this)));
        }
        return call;
    }

    @Override
    public final void onApiConnectionFailed(ConnectionOutcome connectionResult, Api<?> api, boolean optional) {
    }
}
