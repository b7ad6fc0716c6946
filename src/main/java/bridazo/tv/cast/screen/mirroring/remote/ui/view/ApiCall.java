/*
 * Represents one call that runs against the client found by its ClientKey and exposes its outcome
 * as a BasePendingResult. setFailedResult completes the call with a status, and a release callback
 * learns of completion through a status listener.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * One call on an API's client, with its pending result.
 *
 * @param <R> the call's result
 * @param <A> the client it runs on
 */
public abstract class ApiCall<R extends CallResult, A extends Api.AnyClient> extends BasePendingResult<R> {
    private final Api.ClientKey<A> clientKey;

    protected ApiCall(Api.ClientKey<A> clientKey) {
        this.clientKey = clientKey;
    }

    public final Api.ClientKey<A> getClientKey() {
        return clientKey;
    }

    /** The call's work on the client. */
    public abstract void run(Api.AnyClient client);

    /** Completes the call, failed with the status. */
    public final void setFailedResult(Status status) {
        complete(status);
    }

    /** The callback is told when the call completes. */
    public final void setReleaseCallback(ResultTracker.ReleaseCallback callback) {
        // The listener fires on completion whatever the status, and passes this call to the
        // callback.
        addStatusListener(status -> callback.release(this));
    }
}
