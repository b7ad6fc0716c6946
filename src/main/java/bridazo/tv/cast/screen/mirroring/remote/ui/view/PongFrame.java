/*
 * Builds a pong by assigning the ping's payload field, so the pong sends back what the ping
 * carried.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * The answer to a ping: a control frame that carries the ping's payload.
 */
public class PongFrame extends ControlFrame {
    public PongFrame(PingFrame ping) {
        super(Frame.Opcode.PONG);
        payload = ping.payload;
    }
}
