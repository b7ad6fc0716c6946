/*
 * Holds the state shared by one API's clients: context, looper and API, built clients keyed by
 * ClientKey, connections not yet finished, and a ResultTracker for calls in flight. Subclasses
 * supply buildClient and createSignInCoordinator.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of an API client: the API's connected clients by key, the connections still pending, the
 * calls being tracked, and the process's ApiManager.
 *
 * @param <O> api options
 */
public abstract class ApiClient<O extends Api.ApiOptions> {
    public final Context context;
    public final Api<O> api;
    public final Looper looper;
    public final ApiManager apiManager = ApiManager.getInstance();
    /**
     * Concurrent collections allow reads and writes from different threads without outside
     * locking.
     */
    public final Map<Api.ClientKey<?>, Api.Client> clients = new ConcurrentHashMap<>();
    /**
     * hasPendingConnections reads this set; an empty set means no connection is outstanding.
     */
    public final Set<PendingConnection> pendingConnections = ConcurrentHashMap.newKeySet();
    public final ResultTracker resultTracker = new ResultTracker();

    protected ApiClient(Context context, Api<O> api, Looper looper) {
        this.context = context;
        this.api = api;
        this.looper = looper;
    }

    public boolean hasPendingConnections() {
        return !pendingConnections.isEmpty();
    }

    public abstract Api.Client buildClient(Looper looper, ApiManager.Connection<O> connection);

    public abstract SignInCoordinator createSignInCoordinator(Context context, Handler handler);
}
