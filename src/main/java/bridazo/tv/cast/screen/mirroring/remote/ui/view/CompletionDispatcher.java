/*
 * Queues completion callbacks for a task and runs them one at a time. addListener only enqueues a
 * callback, so a caller must invoke drainListeners to run it. The lock guards the queue and the
 * dispatching flag together.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

/**
 * Utility class that handles dispatching of callbacks on a task.
 */
public final class CompletionDispatcher<TResult> {
    public final Object lock = new Object();

    @GuardedBy("lock")
    public Queue<CompletionHandler<TResult>> listeners;

    @GuardedBy("lock")
    public boolean dispatching;

    /** Drains the listener queue and dispatches the listener callbacks. */
    public final void drainListeners(@NonNull ResultTask<TResult> task) {
        synchronized (lock) {
            // Returns at once if nothing was ever queued or another thread is already draining.
            // The active drainer then runs any listeners queued meanwhile.
            if (listeners == null || dispatching) {
                return;
            }
            dispatching = true;
        }

        // Each listener is taken under the lock but run outside it. A callback may therefore call
        // addListener without deadlocking, and its listener is picked up by this same loop.
        while (true) {
            CompletionHandler<TResult> listener;
            synchronized (lock) {
                listener = listeners.poll();
                if (listener == null) {
                    // The flag is cleared in the same locked block that sees the empty queue. A
                    // listener added afterwards therefore needs a new drainListeners call.
                    dispatching = false;
                    return;
                }
            }

            listener.onComplete(task);
        }
    }

    public final void addListener(@NonNull CompletionHandler<TResult> listener) {
        synchronized (lock) {
            // The queue is created lazily on the first listener, which is why drainListeners
            // treats null as "nothing to do".
            if (listeners == null) {
                listeners = new ArrayDeque<>();
            }
            listeners.add(listener);
        }
    }
}
