/*
 * A checked exception that only wraps a cause; Java derives its message from that cause.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A service list that could not be turned into bytes or back. */
public class SerializationException extends Exception {
    public SerializationException(Throwable cause) {
        super(cause);
    }
}
