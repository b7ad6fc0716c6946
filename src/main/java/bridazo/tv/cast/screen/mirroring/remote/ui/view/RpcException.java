/*
 * A checked exception that carries only a message, with no cause.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A failed remote call. */
public class RpcException extends Exception {
    public RpcException(String message) {
        super(message);
    }
}
