/*
 * One call lets a listener send a Frame back over its connection.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * The connection a WebSocketListener answers through.
 */
public interface WebSocket {
    void sendFrame(Frame frame);
}
