/*
 * Gives ByteTransport subclasses a single DatagramSocket per instance. open creates the socket
 * only when none exists, and close releases and clears it so a later open makes a new one. isOpen
 * reports whether a socket exists and is not closed.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.net.DatagramSocket;
import java.net.SocketException;

public abstract class UdpTransportBase extends ByteTransport {
    public volatile DatagramSocket socket = null;

    @Override
    public boolean isOpen() {
        return null != this.socket && !this.socket.isClosed();
    }

    @Override
    public void open() throws TransportException {
        if (this.socket == null) {
            try {
                this.socket = new DatagramSocket();
                // 0x10 is the low-delay type-of-service value.
                this.socket.setTrafficClass(0x10);
            } catch (SocketException e) {
                throw new TransportException("Could not open a datagram socket");
            }
        }
    }

    @Override
    public void close() {
        if (this.socket != null) {
            this.socket.close();
            // Cleared after closing so that isOpen returns false and open can create a fresh
            // socket.
            this.socket = null;
            LogUtil.debug("TUdpBase", "Closing the Datagram socket", null);
        }
    }
}
