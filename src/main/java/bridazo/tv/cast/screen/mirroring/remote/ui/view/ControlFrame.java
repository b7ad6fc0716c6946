/*
 * Base class for control frames. checkPayload rejects a payload over 125 bytes with
 * InvalidFrameException code 1002.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * A control frame (ping, pong, close), whose payload is 125 bytes at most.
 */
public abstract class ControlFrame extends Frame {
    public ControlFrame(Frame.Opcode opcode) {
        super(opcode);
    }

    @Override
    public void checkPayload() throws InvalidFrameException {
        // remaining() counts the bytes from the buffer's position to its limit, so only the part
        // still unread is checked.
        if (payload.remaining() > 125) {
            throw new InvalidFrameException(1002, "Control frame payload is longer than 125 bytes");
        }
    }
}
