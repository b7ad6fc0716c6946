/*
 * Checked exception carrying a message and the exception that caused it. The cause is kept only in
 * its own public field and is not passed to the superclass, so getCause returns null.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public class WrappedException extends Exception {
    public final Exception cause;

    public WrappedException(String message, Exception cause) {
        super(message);
        this.cause = cause;
    }
}
