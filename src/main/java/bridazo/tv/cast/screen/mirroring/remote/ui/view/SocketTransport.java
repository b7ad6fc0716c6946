/*
 * Moves bytes over an already connected Socket through buffered streams opened once in the
 * constructor. open only checks that the socket is still usable and never connects. Every
 * IOException from read, write or flush is rethrown as ProtocolException, which these methods
 * throw without declaring it.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * A connection over a TCP socket. Writes are buffered until flush.
 */
public class SocketTransport extends ByteTransport {
    public Socket socket;
    public int timeout;
    private final InputStream in;
    private final OutputStream out;

    public SocketTransport(Socket socket, int timeout) throws IOException {
        this.socket = socket;
        this.timeout = timeout;
        // These stream getters throw IOException on a closed or unconnected socket, so
        // construction fails then.
        this.in = new BufferedInputStream(socket.getInputStream());
        this.out = new BufferedOutputStream(socket.getOutputStream());
    }

    @Override
    public boolean isOpen() {
        return socket.isConnected() && !socket.isClosed();
    }

    @Override
    public void open() throws TransportException {
        if (!isOpen()) {
            throw new TransportException(6, "Socket is not connected");
        }
    }

    @Override
    public void close() {
        try {
            // Closing the socket closes its streams, so bytes written but not flushed are lost.
            socket.close();
        } catch (IOException ignored) {
            // Closing a broken socket has nothing left to release.
        }
    }

    @Override
    public int read(byte[] buf, int off, int len) {
        try {
            // Returns -1 at end of stream and may read fewer than len bytes, so callers must loop
            // to fill a buffer.
            return in.read(buf, off, len);
        } catch (IOException e) {
            throw new ProtocolException("Socket read failed", e);
        }
    }

    @Override
    public void write(byte[] buf, int off, int len) {
        try {
            // Bytes may wait in the buffer until flush or until the buffer fills.
            out.write(buf, off, len);
        } catch (IOException e) {
            throw new ProtocolException("Socket write failed", e);
        }
    }

    @Override
    public void flush() {
        try {
            out.flush();
        } catch (IOException e) {
            throw new ProtocolException("Socket flush failed", e);
        }
    }
}
