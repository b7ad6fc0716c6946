/*
 * Contract for one channel kind. It opens client transports, plain or secure, which may throw
 * TransportException, and returns server transports as TokenValue. It also gives a name and an
 * availability check.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * Opens connections and listening transports on one kind of channel. Factories sort by
 * preference, the preferred first.
 */
public interface ChannelFactory extends Comparable<ChannelFactory> {
    ByteTransport createTransport(String sid, int connectionId) throws TransportException;

    ByteTransport createSecureTransport(String sid, int connectionId) throws TransportException;

    TokenValue createServerTransport(String sid, int connectionId);

    TokenValue createSecureServerTransport(String sid, int connectionId);

    String getName();

    boolean isAvailable();
}
