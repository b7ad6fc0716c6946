/*
 * Keeps one lazily made manager per process. Its handler runs on the main looper and takes two
 * messages: 1 sets background from a Boolean, and 7 adds an ApiClient to apiClients. Any other
 * message returns false, so the Handler falls back to its own handling.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The process's one API manager. Its handler, on the main looper, registers an ApiClient (message
 * 7) and notes whether the app is in the background (message 1, a Boolean).
 */
public final class ApiManager implements Handler.Callback {
    private static ApiManager instance;

    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    public final Set<ApiClient<?>> apiClients = ConcurrentHashMap.newKeySet();
    public volatile boolean background;

    private ApiManager() {
    }

    /**
     * synchronized, so two threads making the first call cannot build two managers.
     */
    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            // A non-Boolean obj throws ClassCastException, and a null one throws when it is
            // unboxed.
            background = (Boolean) msg.obj;
        } else if (msg.what == 7) {
            apiClients.add((ApiClient<?>) msg.obj);
        } else {
            return false;
        }
        return true;
    }

    /** The connection of one API to its client. */
    public static final class Connection<O extends Api.ApiOptions> {
        public final Api.Client client;

        public Connection(Api.Client client) {
            this.client = client;
        }
    }
}
