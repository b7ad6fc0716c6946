package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class TransportFactory {
    /**
     * Helper for creating a connection to service.
     */
    public static class Connection {

        public Connection(TokenValue transport, String sessionId) {
            this.transport = transport;
            this.sessionId = sessionId;
            // endpoint is always null for connections built through this constructor.
            this.endpoint = null;
        }
        /**
         * The actual transport for communication to a service
         */
        public final TokenValue transport;

        /**
         * The session id
         */
        public final String sessionId;

        public final String endpoint;
    }

    public enum ApiLevel {
        API_LEVEL1,
        API_LEVEL2
    }

    // Lazy initialization holder class idiom for static fields
    public static class InstanceHolder {
        public static final TransportFactory INSTANCE = new TransportFactory();
    }

    /**
     * Helper method to aid in opening a Transport channel
     *
     * @param service        the service to open connection to
     * @param channelFactory the channel factory that opens the transport
     * @param connectionId   the connection id
     * @return the created transport
     * @throws TransportException if a secure transport is needed but not supported
     */
    public ByteTransport openTransport(Service service,
                                ChannelFactory channelFactory, int connectionId) throws TransportException {
        ByteTransport outgoing ;

        // Secure channels get a secure transport and are never framed. A negative connection id is
        // clamped to 0, so -1 opens connection 0.
        if (PrefUtils.isSecureChannel(service.security)) {
            outgoing = channelFactory.createSecureTransport(service.id,  connectionId < 0 ? 0 : connectionId);
        } else {
            outgoing = channelFactory.createTransport(service.id, connectionId < 0 ? 0 : connectionId);
            if (requiresFramedTransport(service)) {
                outgoing = new FramedTransport(outgoing);
            }
        }

        // Direct and local transports are returned unwrapped. Any other transport is wrapped,
        // through the bridge when encrypted and in a TransportWrapper otherwise.
        if (!(outgoing instanceof DirectTransport) && !(outgoing instanceof LocalTransport)) {
            if (PrefUtils.isEncrypted(service.security))
            {
                // Encryption without a registered TransportBridge throws instead of falling back
                // to the unencrypted wrapper.
                if (!TransportRegistry.getInstance().isSupported(TransportBridge.class))
                {
                    throw new TransportException("Secure Transport not supported");
                }
                TransportBridge bridge = TransportRegistry.getInstance().getFeature(TransportBridge.class);
                outgoing = bridge.openChannel(outgoing, null, channelFactory.getName(), true, true);
            }
            else
            {
                outgoing = new TransportWrapper(outgoing, channelFactory.getName(), true, true);
            }
        }
        return outgoing;
    }

    /**
     * Framing needs both flag TWO and the default access level.
     */
    public final boolean requiresFramedTransport(Service service) {
        return PrefUtils.hasFlag(service.flags, FlagValue.TWO)
                && PrefUtils.hasFlag(service.accessLevel, AccessLevel.DEFAULT);
    }

    /**
     * Helper method to aid in creating a connection
     *
     * @param service            the service to open connection to
     * @param channelFactoryName the name of the channel factory, or empty for the default one
     * @param connectionId       the connection id
     * @param ignore             names of channel factories not to fall back to
     * @return the created connection, or null if no channel factory is available
     */
    public Connection createConnection(Service service, String channelFactoryName, int connectionId, Set<String> ignore) {
        // An empty name selects the registry's default channel.
        ChannelFactory channelFactory = TransportRegistry.getInstance().getChannelFactory(service,
                CoroutineUtils.isEmpty(channelFactoryName) ? TransportRegistry.getInstance().getDefaultChannelName() : channelFactoryName);

        if (channelFactory == null) {
            // Try to find a suitable transport if the requested does not work.
            // First find the transports, then sort and at last pick the first.
            Set<ChannelFactory> channelFactories = new TreeSet<>();

            //Find all transport that satisfy the criteria
            for (ChannelFactory factory : TransportRegistry.getInstance().channelFactories.values()) {
                // Null, unavailable and ignored factories are skipped, and a null ignore set
                // excludes nothing.
                boolean add = factory != null && factory.isAvailable();
                if (add && ignore != null && ignore.contains(factory.getName()))
                {
                    add = false;
                }
                if (add)
                {
                    channelFactories.add(factory);
                }
            }

            //Pick the first transport
            Iterator<ChannelFactory> iterator = channelFactories.iterator();
            if (iterator.hasNext()) {
                channelFactory = iterator.next();
            } else {
                channelFactory = null;
            }

        }
        // Reached when neither the named factory nor any fallback is usable.
        if (channelFactory == null) {
            LogUtil.error(TAG, "Unable to get internal transport, channel factory is null", null);
            return null;
        }

        TokenValue outgoing;

        // Server-side counterpart of openTransport with the same secure choice and id clamping,
        // but with no framing or wrapping.
        if (PrefUtils.isSecureChannel(service.security)) {
            outgoing = channelFactory.createSecureServerTransport(service.id, connectionId < 0 ? 0 : connectionId);
        } else {
            outgoing = channelFactory.createServerTransport(service.id, connectionId < 0 ? 0 : connectionId);
        }

        // sessionId holds the chosen factory's name, which differs from the requested name after a
        // fallback.
        return new Connection(outgoing, channelFactory.getName());

    }

    /**
     * Helper method to get a channel factory
     *
     * @return the channel factory with the given name
     */
    public ChannelFactory getChannelFactory(String channelFactoryName) {
        return TransportRegistry.getInstance().getChannelFactory(null, channelFactoryName);
    }

    private static final String TAG = "TTransportManager";
}
