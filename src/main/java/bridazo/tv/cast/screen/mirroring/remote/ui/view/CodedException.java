/*
 * A checked exception that holds an int code beside its message; both are fixed at construction.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** An exception with a numeric code. */
public class CodedException extends Exception {
    public final int code;

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }
}
