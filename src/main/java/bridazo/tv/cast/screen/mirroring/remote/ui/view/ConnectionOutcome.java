/*
 * Holds a connection attempt's int result code, fixed at construction.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The outcome of a connection attempt: its code. */
public final class ConnectionOutcome {
    public final int code;

    public ConnectionOutcome(int code) {
        this.code = code;
    }
}
