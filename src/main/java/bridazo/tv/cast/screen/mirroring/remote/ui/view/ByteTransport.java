/*
 * Transport contract that subclasses implement for raw bytes: open, which may throw
 * TransportException, close, read and write. flush is the only member with a default body, so
 * overriding it is optional.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * A connection's byte stream. Reads, writes and flushes that fail throw ProtocolException.
 */
public abstract class ByteTransport implements ServerEndpoint {
    public abstract boolean isOpen();

    public abstract void open() throws TransportException;

    public abstract void close();

    /** Reads up to len bytes into buf at off and returns how many were read. */
    public abstract int read(byte[] buf, int off, int len);

    public abstract void write(byte[] buf, int off, int len);

    /** Sends what the writes buffered; does nothing by default. */
    public void flush() {
    }
}
