/*
 * Registers one feature object per exact class and hands it back cast to that class.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The features that the discovery stack runs with, by type. */
public class Platform {
    private final Map<Class<?>, Object> features = new ConcurrentHashMap<>();

    public <T> void addFeature(Class<T> type, T feature) {
        features.put(type, feature);
    }

    /**
     * Keys match by exact class, not by subtype, and a type with nothing registered gives null.
     */
    public <T> T getFeature(Class<T> type) {
        return type.cast(features.get(type));
    }
}
