/*
 * Runnable that passes the task's result to owner.listener.onSuccess while holding the owner's
 * lock.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * Hands a successful task's result to the listener's callback, unless the callback was cleared.
 */
public final class CompletionDispatch<TResult> implements Runnable {
    public final TaskCompletionListener<TResult> owner;
    public final Task<TResult> task;

    public CompletionDispatch(TaskCompletionListener<TResult> owner, Task<TResult> task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        // The null check and the call both run under owner.lock, so they see one listener value
        // against any other code that holds that lock.
        synchronized (owner.lock) {
            if (owner.listener != null) {
                owner.listener.onSuccess(task.getResult());
            }
        }
    }
}
