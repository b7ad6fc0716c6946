/*
 * Keeps a single static ConcurrentHashMap from status key to MethodRegistryEntry, shared across
 * the process and open to concurrent use.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The status keys that onStatusChanged calls name, each with its listeners. */
public final class HandlerRegistry {
    public static final Map<String, MethodRegistryEntry> entries = new ConcurrentHashMap<>();

    private HandlerRegistry() {
    }
}
