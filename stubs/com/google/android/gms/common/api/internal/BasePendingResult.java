// Stand-in for Google Play services' BasePendingResult (not served): a result that completes once
// and tells each status listener its Status.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePendingResult<R> {
    private final List<StatusListener> listeners = new ArrayList<>();
    private Status status;

    /** The listener hears the status when the result completes, or at once if it already has. */
    public final void addStatusListener(StatusListener listener) {
        synchronized (listeners) {
            if (status == null) {
                listeners.add(listener);
                return;
            }
        }
        listener.onComplete(status);
    }

    /** Completes the result once; later calls are ignored. */
    protected final void complete(Status status) {
        List<StatusListener> toTell;
        synchronized (listeners) {
            if (this.status != null) {
                return;
            }
            this.status = status;
            toTell = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (StatusListener listener : toTell) {
            listener.onComplete(status);
        }
    }

    public interface StatusListener {
        void onComplete(Status status);
    }
}
