/*
 * All state sits under lock. Either setter flips complete exactly once and stores the outcome,
 * then drains the dispatcher outside the lock. A second completion throws before any state
 * changes, so the first outcome stands.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import androidx.annotation.NonNull;

/**
 * A task completed once, by setResult or setException. Completing it drains its dispatcher, so
 * the handlers added to it hear the task.
 */
public final class ResultTask<TResult> extends Task<TResult> {
    public final Object lock = new Object();
    public final CompletionDispatcher<TResult> dispatcher = new CompletionDispatcher<>();
    public boolean complete;
    public TResult result;
    public Exception exception;

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            // A task completed with an exception is complete but not successful.
            return complete && exception == null;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // The stored exception is wrapped, so callers see a RuntimeException whose cause
                // is that exception.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public void setResult(TResult result) {
        synchronized (lock) {
            // completeOnce throws before the result is stored. A second call therefore keeps the
            // first outcome and never reaches the drain.
            completeOnce();
            this.result = result;
        }
        // This runs after the synchronized block, so listeners are never called while lock is
        // held.
        dispatcher.drainListeners(this);
    }

    public void setException(@NonNull Exception exception) {
        synchronized (lock) {
            completeOnce();
            this.exception = exception;
        }
        dispatcher.drainListeners(this);
    }

    private void completeOnce() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
    }
}
