/*
 * When run, it calls begin on the client state it was built with; the connection state is kept
 * alongside that state.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Resumes a state after a put-off disconnect is called off. */
public final class ResumeTask implements Runnable {
    public final ClientState state;
    public final ConnectionState connectionState;

    public ResumeTask(ClientState state, ConnectionState connectionState) {
        this.state = state;
        this.connectionState = connectionState;
    }

    @Override
    public void run() {
        state.begin();
    }
}
