/*
 * Callback surface through which a websocket reports its lifecycle, messages and handshakes.
 * Subclasses must supply socket addresses and handle open, text and binary messages, fragments,
 * close stages, errors and write demand. Ping, pong and the handshake hooks have defaults: a ping
 * is answered with a pong, and a server-side handshake gets a new HandshakeBuilder.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

public abstract class WebSocketListener {

    /**
     * Default answers each ping with a pong built from it. The cast requires the frame passed in
     * to be a PingFrame.
     */
    public void onWebsocketPing(WebSocket webSocket, Frame frame) {
        // A frame that is not a PingFrame makes the cast throw ClassCastException before anything
        // is sent.
        webSocket.sendFrame(new PongFrame((PingFrame) frame));
    }

    public void onWebsocketPong(WebSocket webSocket, Frame frame) {
    }

    public abstract InetSocketAddress getLocalSocketAddress(WebSocket webSocket);

    public abstract InetSocketAddress getRemoteSocketAddress(WebSocket webSocket);

    public abstract void onWebsocketClose(WebSocket webSocket, int code, String reason, boolean remote);

    public abstract void onWebsocketCloseInitiated(WebSocket webSocket, int code, String reason);

    public abstract void onWebsocketClosing(WebSocket webSocket, int code, String reason, boolean remote);

    public abstract void onWebsocketError(WebSocket webSocket, Exception ex);

    public void onWebsocketHandshakeReceivedAsClient(WebSocket webSocket, HandshakeData handshakeData, ServerHandshakeResponse serverHandshakeResponse) {
    }

    public HandshakeResponse onWebsocketHandshakeReceivedAsServer(WebSocket webSocket, Draft draft, HandshakeData handshakeData) {
        // Each call returns a fresh builder that this class sets nothing on, whatever the draft or
        // request data.
        return new HandshakeBuilder();
    }

    public void onWebsocketHandshakeSentAsClient(WebSocket webSocket, HandshakeData handshakeData) {
    }

    public abstract void onWebsocketMessage(WebSocket webSocket, ByteBuffer byteBuffer);

    public abstract void onWebsocketMessage(WebSocket webSocket, String message);

    @Deprecated public abstract void onWebsocketMessageFragment(WebSocket webSocket, Frame frame);

    public abstract void onWebsocketOpen(WebSocket webSocket, OpenHandshake openHandshake);

    public abstract void onWriteDemand(WebSocket webSocket);

}
