/*
 * Text data frame whose payload check rejects bytes that are not valid UTF-8. It throws
 * InvalidFrameException with 1007, the WebSocket close code for payload data that does not match
 * the message type.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public class Utf8TextFrame extends DataFrameBase {

    public Utf8TextFrame() {
        super(Frame.Opcode.TEXT);
    }

    @Override
    public void checkPayload() {
        try {
            // Any failure from the check, including this InvalidFrameException, passes unchanged
            // through the catch below.
            if (!Utf8Check.isValid(payload)) {
                throw new InvalidFrameException(1007, "Received text is no valid utf8 string!");
            }
        } catch (Throwable thrown) {
            // the checked exception leaves this method undeclared
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
