package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * A transport failure; type 6 means the transport is not open.
 */
public class TokenException extends Exception {
    public int type = 0;

    public TokenException(String message) {
        super(message);
    }

    public TokenException(int type, String message) {
        super(message);
        this.type = type;
    }

    public TokenException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    public TokenException(Throwable cause) {
        super(cause);
    }
}
