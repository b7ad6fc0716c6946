package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/** Removes its result from the tracker when the result completes. */
public final class TrackerStatusListener implements BasePendingResult.StatusListener {
    public final PendingCallTracker tracker;
    public final BasePendingResult<?> result;

    public TrackerStatusListener(PendingCallTracker tracker, BasePendingResult<?> result) {
        this.tracker = tracker;
        this.result = result;
    }

    @Override
    public void onComplete(Status status) {
        tracker.pendingResults.remove(result);
    }
}
