/*
 * Server-side TCP transport that binds a listening socket to a port on construction and returns a
 * per-client transport for each accepted connection. Each client socket has Nagle's algorithm
 * turned off and a read timeout of clientTimeout milliseconds. Closing or interrupting clears
 * serverSocket, and every accept after that fails with code 6.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

public class SocketServerTransport extends TokenValue {
    public ServerSocket serverSocket = null;
    /**
     * Read timeout in milliseconds for accepted client sockets; 0 means reads block without limit.
     */
    public int clientTimeout = 0;

    public SocketServerTransport(int port, int clientTimeout) {
        InetSocketAddress bindAddr = new InetSocketAddress(port);
        try {
            this.clientTimeout = clientTimeout;
            serverSocket = new ServerSocket();
            // Address reuse is set before bind because it only takes effect then, and it lets a
            // restarted server rebind a port that is still in TIME_WAIT.
            serverSocket.setReuseAddress(true);
            serverSocket.bind(bindAddr);
        } catch (IOException ioe) {
            this.serverSocket = null;
            // the checked exception leaves the constructor undeclared
            throw rethrow(new TransportException("Could not create ServerSocket on address " + bindAddr.toString() + "."));
        }
    }


    @Override
    public ByteTransport acceptConnection() throws TransportException {
        // Code 6 is used for every failure that happens while the server socket is null, matching
        // the closed state named in this message.
        if (serverSocket == null) {
            throw new TransportException(6, "Can't accept while TServerSocket closed!");
        }
        try {
            Socket socket = serverSocket.accept();
            // Turning off Nagle's algorithm sends small writes right away instead of holding them
            // to batch.
            socket.setTcpNoDelay(true);
            SocketTransport transport = new SocketTransport(socket, clientTimeout);
            // The timeout is stored on the transport and then applied to its socket. A failure to
            // apply it is only printed, and the connection is still returned.
            int timeout = transport.timeout = clientTimeout;
            try {
                transport.socket.setSoTimeout(timeout);
            } catch (SocketException sx) {
                sx.printStackTrace();
            }
            return transport;
        } catch (NullPointerException npe) {
            if (serverSocket == null) {
                throw new TransportException(6, npe);
            }
            throw new TransportException(npe);
        } catch (IOException iox) {
            if (serverSocket == null) {
                throw new TransportException(6, iox);
            }
            throw new TransportException(iox);
        }
    }


    @Override
    public void closeSocket() {
        if (serverSocket != null) {
            // The socket is read into a local and the field cleared before closing it, so later
            // accept calls see null and fail at once.
            ServerSocket toClose = serverSocket;
            if (toClose != null) {
                serverSocket = null;
                try {
                    toClose.close();
                } catch (IOException iox) {
                    iox.printStackTrace();
                }
            }
        }
    }

    @Override
    public void interrupt() {
        closeSocket();
    }

    @Override
    public void listen() {
        if (serverSocket != null) {
            try {
                // A timeout of 0 makes accept wait indefinitely for a client.
                serverSocket.setSoTimeout(0);
            } catch (SocketException sx) {
                sx.printStackTrace();
            }
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
