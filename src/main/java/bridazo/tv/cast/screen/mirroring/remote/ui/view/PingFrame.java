/*
 * Builds the ping frame that PongFrame answers by copying its payload.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public class PingFrame extends ControlFrame {
    public PingFrame() {
        // Carries only the PING type and no payload fields.
        super(Frame.Opcode.PING);
    }
}
