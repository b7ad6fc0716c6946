/*
 * Unchecked, so protocol code can throw it through Processor and lambdas without throws clauses;
 * the second constructor keeps the underlying cause.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * A bad or cut message, or a transport that failed while a message was read or written.
 */
public class ProtocolException extends RuntimeException {
    public ProtocolException(String message) {
        super(message);
    }

    public ProtocolException(String message, Throwable cause) {
        super(message, cause);
    }
}
