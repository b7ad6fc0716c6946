/*
 * Keeps a client's connection status in volatile fields, plus a ConcurrentHashMap of failed
 * connections by client key, so any thread can read them. disconnectWith records the reason and
 * clears connected.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Holds a client's connection state; its handler runs the Runnable that a message 1 carries. */
public class ClientStateManager {
    public final Handler handler;
    public final ClientCallbacks callbacks;
    public final ApiClientImpl<?> client;
    public final Map<Api.ClientKey<?>, ConnectionOutcome> failedConnections = new ConcurrentHashMap<>();
    public volatile boolean connected = true;
    /** Why the connection ended; null for a plain disconnect. */
    public volatile ConnectionOutcome disconnectReason;

    public ClientStateManager(Looper looper, ApiClientImpl<?> client, ClientCallbacks callbacks) {
        this.client = client;
        this.callbacks = callbacks;
        // The handler is bound to the given looper, so each posted Runnable runs on that looper's
        // thread.
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                // Other message codes are ignored. A message 1 must carry a Runnable in obj, or
                // the cast throws.
                if (msg.what == 1) {
                    ((Runnable) msg.obj).run();
                }
            }
        };
    }

    public void disconnectWith(ConnectionOutcome outcome) {
        // The reason is written before connected turns false. A thread that reads connected as
        // false and then reads the reason therefore sees it.
        disconnectReason = outcome;
        connected = false;
    }
}
