/*
 * Runnable that passes the whole finished task to owner.listener.onComplete while holding the
 * dispatcher's lock.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * Hands a finished task to the dispatcher's listener, unless the listener was cleared.
 */
public final class CompletionRunnable<TResult> implements Runnable {
    public final TaskCompletionDispatcher<TResult> owner;
    public final Task<TResult> task;

    public CompletionRunnable(TaskCompletionDispatcher<TResult> owner, Task<TResult> task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        // The callback runs with the lock held, so a slow listener blocks every other thread that
        // waits on owner.lock.
        synchronized (owner.lock) {
            if (owner.listener != null) {
                owner.listener.onComplete(task);
            }
        }
    }
}
