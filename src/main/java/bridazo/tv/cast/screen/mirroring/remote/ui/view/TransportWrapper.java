package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * A transport opened on a named channel: every call goes to the wrapped transport. The two flags
 * are those that openTransport passes, as TransportBridge.openChannel gets them.
 */
public class TransportWrapper extends ByteTransport {
    public final ByteTransport transport;
    public final String channel;
    public final boolean secure;
    public final boolean direct;

    public TransportWrapper(ByteTransport transport, String channel, boolean secure, boolean direct) {
        this.transport = transport;
        this.channel = channel;
        this.secure = secure;
        this.direct = direct;
    }

    @Override
    public boolean isOpen() {
        return transport.isOpen();
    }

    @Override
    public void open() throws TransportException {
        transport.open();
    }

    @Override
    public void close() {
        transport.close();
    }

    @Override
    public int read(byte[] buf, int off, int len) {
        return transport.read(buf, off, len);
    }

    @Override
    public void write(byte[] buf, int off, int len) {
        transport.write(buf, off, len);
    }

    @Override
    public void flush() {
        transport.flush();
    }
}
