/*
 * Receives a suspension cause code and whether a disconnect is pending.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Told when a client's connection is suspended. */
public interface ClientCallbacks {
    void onSuspended(int cause, boolean disconnectPending);
}
