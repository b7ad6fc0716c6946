package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * A transport failure; type 6 means the transport is not open.
 */
public class TransportException extends Exception {
    public int type = 0;

    public TransportException(String message) {
        super(message);
    }

    public TransportException(int type, String message) {
        super(message);
        this.type = type;
    }

    public TransportException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    public TransportException(Throwable cause) {
        super(cause);
    }
}
