/*
 * Base of the WebSocket frame types. Each frame fixes its opcode at construction, and each
 * subclass decides which payloads are valid.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.nio.ByteBuffer;

/**
 * One WebSocket frame: its opcode and payload.
 */
public abstract class Frame {
    public enum Opcode {
        CONTINUOUS, TEXT, BINARY, PING, PONG, CLOSING
    }

    public final Opcode opcode;
    /**
     * The payload starts as a zero-length buffer, so a frame has a non-null payload before one is
     * assigned.
     */
    public ByteBuffer payload = ByteBuffer.allocate(0);

    public Frame(Opcode opcode) {
        this.opcode = opcode;
    }

    /**
     * Throws when the payload is not allowed in a frame of this kind.
     */
    public abstract void checkPayload() throws InvalidFrameException;
}
