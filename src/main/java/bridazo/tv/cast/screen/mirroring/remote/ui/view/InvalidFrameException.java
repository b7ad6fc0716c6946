/*
 * Signals a protocol violation found in a frame, and keeps the close code to end the connection
 * with in a public final field.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * A frame that breaks the protocol; closeCode is the close code the connection ends with.
 */
public class InvalidFrameException extends Exception {
    public final int closeCode;

    public InvalidFrameException(int closeCode, String message) {
        super(message);
        this.closeCode = closeCode;
    }
}
