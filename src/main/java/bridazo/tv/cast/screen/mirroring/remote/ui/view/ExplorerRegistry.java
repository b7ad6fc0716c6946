/*
 * Holds one process-wide map of explorers keyed by id. Because it is a ConcurrentHashMap, threads
 * may register and read at the same time.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The explorers that discovery runs, by id. */
public class ExplorerRegistry {
    private static final ExplorerRegistry INSTANCE = new ExplorerRegistry();

    public final Map<String, Explorer> explorers = new ConcurrentHashMap<>();

    public static ExplorerRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Explorer explorer) {
        // The key is getId, which defaults to getType. Registering a second explorer with the same
        // id replaces the first.
        explorers.put(explorer.getId(), explorer);
    }
}
