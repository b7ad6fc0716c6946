/*
 * An unchecked exception, so callers need not declare it; it keeps only a message.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A problem with dependencies. */
public class DependencyException extends RuntimeException {
    public DependencyException(String message) {
        super(message);
    }
}
