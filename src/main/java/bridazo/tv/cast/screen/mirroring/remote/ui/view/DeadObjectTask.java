/*
 * A Runnable that forwards cause 1 to the client state's onConnectionSuspended on whatever thread
 * runs it; every run reports the suspension again.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Reports the connection suspended (cause 1, service disconnected) after the remote object died. */
public final class DeadObjectTask implements Runnable {
    public final ClientState state;
    public final ConnectionState connectionState;

    public DeadObjectTask(ClientState state, ConnectionState connectionState) {
        this.state = state;
        this.connectionState = connectionState;
    }

    @Override
    public void run() {
        state.onConnectionSuspended(1);
    }
}
