package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * The outcome of a task.
 */
public abstract class Task<TResult> {

    /** True when the task completed successfully. */
    public abstract boolean isSuccessful();

    public abstract TResult getResult();
}
