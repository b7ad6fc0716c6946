package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Hears a successful task's result. */
public interface TaskResultCallback<TResult> {
    void onSuccess(TResult result);
}
