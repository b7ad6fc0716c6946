/*
 * Deferred state update for a SessionManager. When run, it applies the stored timestamp through
 * updateState with the flag true, then resets the state holder to a new, empty AtomicReference.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.concurrent.atomic.AtomicReference;

public final class StateUpdateRunnable implements Runnable {
    public final SessionManager owner;
    public final long timestamp;

    public StateUpdateRunnable(SessionManager sessionManager, long timestamp) {
        this.owner = sessionManager;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        this.owner.updateState(this.timestamp, true);
        this.owner.getStateHolder().setValue(new AtomicReference<>());
    }
}
