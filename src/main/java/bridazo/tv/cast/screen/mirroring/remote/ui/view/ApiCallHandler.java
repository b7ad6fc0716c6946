/*
 * Wraps an ApiCall so that it can sit in a queue of QueuedApiCall entries. runOn runs the wrapped
 * call against the connection's client. A RuntimeException thrown there, or a failure status
 * passed to onFailure, ends up as a failed result on that same call. track puts the call into the
 * tracker's pendingResults map with the given flag, and adds a status listener bound to the
 * tracker and the call.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * An adapter that runs an API call on a client to fulfill
 * {@link QueuedApiCall} operations.
 */
public final class ApiCallHandler<A extends ApiCall<? extends CallResult, Api.AnyClient>> extends QueuedApiCall {
    /**
     * The API call.
     */
    public final A request;

    public ApiCallHandler(int type, A call) {
        super(type);
        request = call;
    }

    @Override
    public final void onFailure(@NonNull Status status) {
        request.setFailedResult(status);
    }

    @Override
    public final void onException(@NonNull RuntimeException e) {
        String simpleName = e.getClass().getSimpleName();
        String localizedMessage = e.getLocalizedMessage();
        // The message is the exception's simple class name, then ": ", then its localized message.
        // For example, an IllegalStateException with message "boom" gives "IllegalStateException:
        // boom". The length hint adds the name length plus 2 for the separator.
        String message = StringBuilders.finish(
                StringBuilders.builderOf(StringBuilders.addLength(localizedMessage, simpleName.length() + 2), simpleName),
                ": ", localizedMessage
        );
        Status status = new Status(10, message);
        request.setFailedResult(status);
    }

    @Override
    public final void track(@NonNull PendingCallTracker tracker, boolean value) {
        BasePendingResult request = this.request;
        tracker.pendingResults.put(request, value);
        request.addStatusListener(new TrackerStatusListener(tracker, request));
    }

    @Override
    public final void runOn(ApiManager.Connection<?> connection) {

        try {
            request.run(connection.client);
        } catch (RuntimeException e) {
            // Exceptions from the run are not rethrown; they become a failed status on the same
            // call.
            onException(e);
        }
    }
}
