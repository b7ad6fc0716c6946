/*
 * Callable that calls ensureInitialized on the owner's store and then returns its database's query
 * result for tag, origin and name.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.concurrent.Callable;

public final class RemoteQueryTask implements Callable {
    public final RequestSource owner;
    public final String tag;
    public final String origin;
    public final String name;

    public RemoteQueryTask(RequestSource requestSource, String tag, String origin, String name) {
        this.owner = requestSource;
        this.tag = tag;
        this.origin = origin;
        this.name = name;
    }

    @Override
    public final Object call() {
        // Runs before getDatabase, so the query never precedes the store's initialisation call.
        owner.store.ensureInitialized();
        return owner.store.getDatabase().query(tag, origin, name);
    }
}
