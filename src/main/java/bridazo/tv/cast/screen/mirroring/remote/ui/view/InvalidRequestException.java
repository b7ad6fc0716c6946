/*
 * A CodedException that always carries code 1009 together with the given message.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public class InvalidRequestException extends CodedException {

    public InvalidRequestException(String message) {
        super(1009, message);
    }
}
