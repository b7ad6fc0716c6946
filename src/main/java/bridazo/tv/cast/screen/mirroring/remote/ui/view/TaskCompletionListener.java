/*
 * When a task completes successfully and a listener is still set, wraps the task in a
 * CompletionDispatch and passes it to the executor. Tasks that did not succeed are ignored.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class TaskCompletionListener<TResult> implements CompletionHandler<TResult> {
    public final Object lock = new Object();

    @GuardedBy("mLock")
    public TaskResultCallback<? super TResult> listener;
    public final Executor executor;

    public TaskCompletionListener(@NonNull Executor executor, @NonNull TaskResultCallback<? super TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(@NonNull Task<TResult> task) {
        if (task.isSuccessful()) {
            // The listener is checked under the lock so a concurrent clear is seen, while the
            // executor call happens outside the lock.
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new CompletionDispatch(this, task));
        }
    }
}
