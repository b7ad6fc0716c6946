/*
 * The abstract shape of a call waiting for a connection. A subclass carries a numeric type, runs
 * itself on a connection, reports a failure status or a runtime exception, and registers with a
 * pending-call tracker.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.google.android.gms.common.api.Status;

/** Base of a call queued for a connection. */
public abstract class QueuedApiCall {
    public final int type;

    public QueuedApiCall(int type) {
        this.type = type;
    }

    public abstract void onFailure(Status status);

    public abstract void onException(RuntimeException e);

    public abstract void track(PendingCallTracker tracker, boolean value);

    public abstract void runOn(ApiManager.Connection<?> connection);
}
