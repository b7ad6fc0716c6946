/*
 * Exercises a WebSocketListener whose own callbacks are all empty, so what is tested is the ping
 * reply it inherits and the payload checks the frames run on themselves. Replies are captured by
 * passing a list's add method as the connection. Payload checks are read through closeCodeOf as
 * one int per frame.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A listener answers pings through its connection; text frames must hold strict UTF-8. */
@RunWith(RobolectricTestRunner.class)
public class WebSocketListenerTest {

    /**
     * Empty bodies for every callback except onWebsocketPing, which is left to WebSocketListener
     * for the ping test.
     */
    private static class Listener extends WebSocketListener {
        public InetSocketAddress getLocalSocketAddress(WebSocket webSocket) { return null; }
        public InetSocketAddress getRemoteSocketAddress(WebSocket webSocket) { return null; }
        public void onWebsocketClose(WebSocket webSocket, int code, String reason, boolean remote) { }
        public void onWebsocketCloseInitiated(WebSocket webSocket, int code, String reason) { }
        public void onWebsocketClosing(WebSocket webSocket, int code, String reason, boolean remote) { }
        public void onWebsocketError(WebSocket webSocket, Exception ex) { }
        public void onWebsocketMessage(WebSocket webSocket, ByteBuffer byteBuffer) { }
        public void onWebsocketMessage(WebSocket webSocket, String message) { }
        public void onWebsocketMessageFragment(WebSocket webSocket, Frame frame) { }
        public void onWebsocketOpen(WebSocket webSocket, OpenHandshake openHandshake) { }
        public void onWriteDemand(WebSocket webSocket) { }
    }

    private static ByteBuffer bytes(String text) {
        return ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Returns -1 when checkPayload accepts the frame, otherwise the closeCode of the
     * InvalidFrameException it throws.
     */
    private static int closeCodeOf(Frame frame) {
        try {
            frame.checkPayload();
            return -1;
        } catch (InvalidFrameException e) {
            return e.closeCode;
        }
    }

    @Test
    public void pingIsAnsweredWithOnePongCarryingItsPayload() {
        List<Frame> sent = new ArrayList<>();
        PingFrame ping = new PingFrame();
        ping.payload = bytes("hi");

        // The first argument is the method reference sent::add, so each frame the listener sends
        // through it lands in sent.
        new Listener().onWebsocketPing(sent::add, ping);

        assertEquals(1, sent.size());
        assertSame(PongFrame.class, sent.get(0).getClass());
        assertEquals(Frame.Opcode.PONG, sent.get(0).opcode);
        // ByteBuffer equality compares the remaining bytes, so the pong must carry exactly the
        // ping's bytes.
        assertEquals(bytes("hi"), sent.get(0).payload);
    }

    @Test
    public void textFrameRefusesMalformedUtf8WithCloseCode1007() {
        Frame text = new Utf8TextFrame();
        // 0x28 cannot follow 0xC3 as a continuation byte, so this two-byte payload is not valid
        // UTF-8.
        text.payload = ByteBuffer.wrap(new byte[] {(byte) 0xC3, 0x28});
        assertEquals(1007, closeCodeOf(text));
        // A refusal must leave the buffer unread, still at position 0.
        assertEquals(0, text.payload.position());

        // é takes two bytes in UTF-8, so valid multi-byte text must pass.
        text.payload = bytes("héllo");
        assertEquals(-1, closeCodeOf(text));
    }

    @Test
    public void controlFrameRefusesPayloadOver125Bytes() {
        Frame ping = new PingFrame();
        ping.payload = ByteBuffer.allocate(125);
        assertEquals(-1, closeCodeOf(ping));
        // 125 bytes is accepted, and one byte more is refused with 1002.
        ping.payload = ByteBuffer.allocate(126);
        assertEquals(1002, closeCodeOf(ping));
    }
}
