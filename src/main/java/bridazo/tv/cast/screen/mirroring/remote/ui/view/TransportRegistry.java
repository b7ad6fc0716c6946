package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The channel factories by name, and the features (such as a TransportBridge) registered. */
public class TransportRegistry {
    private static final TransportRegistry INSTANCE = new TransportRegistry();

    public final Map<String, ChannelFactory> channelFactories = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> features = new ConcurrentHashMap<>();

    public static TransportRegistry getInstance() {
        return INSTANCE;
    }

    public void addChannelFactory(ChannelFactory factory) {
        channelFactories.put(factory.getName(), factory);
    }

    /** The factory with that name, or null; a service's channel is chosen by name alone. */
    public ChannelFactory getChannelFactory(Service service, String name) {
        return name == null ? null : channelFactories.get(name);
    }

    public String getDefaultChannelName() {
        // The plain TCP channel.
        return "inet";
    }

    public <T> void addFeature(Class<T> type, T feature) {
        features.put(type, feature);
    }

    public boolean isSupported(Class<?> type) {
        return features.containsKey(type);
    }

    public <T> T getFeature(Class<T> type) {
        return type.cast(features.get(type));
    }
}
