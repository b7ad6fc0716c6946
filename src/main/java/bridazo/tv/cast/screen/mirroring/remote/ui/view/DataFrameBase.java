/*
 * Shared parent for data frames: it forwards the subclass's opcode to Frame and overrides
 * checkPayload so that nothing is checked.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * A data frame (text, binary or continuation); any payload is allowed unless a subclass checks it.
 */
public abstract class DataFrameBase extends Frame {
    public DataFrameBase(Frame.Opcode opcode) {
        super(opcode);
    }

    @Override
    public void checkPayload() throws InvalidFrameException {
    }
}
