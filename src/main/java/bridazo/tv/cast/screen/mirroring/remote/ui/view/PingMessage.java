package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public class PingMessage extends BaseMessage {
    public PingMessage() {
        // Carries only the PING type and no payload fields.
        super(Frame.Opcode.PING);
    }
}
