package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * A listening server transport: each accepted connection is a ByteTransport.
 */
public abstract class TokenValue {
    public abstract void listen();

    public abstract ByteTransport acceptConnection() throws TransportException;

    public abstract void closeSocket();

    /** Wakes a thread blocked in acceptConnection; nothing by default. */
    public void interrupt() {
    }
}
