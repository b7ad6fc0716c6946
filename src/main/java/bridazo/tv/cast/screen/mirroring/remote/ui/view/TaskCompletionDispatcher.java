package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class TaskCompletionDispatcher<TResult> implements CompletionHandler<TResult> {
  /** Used to ensure that {@link #onComplete(Task)} is thread-safe. */
  public final Object lock = new Object();

  /** The {@link Executor} that the {@link OnCompleteListener} is to be executed on. */
  public final Executor executor;

  /** Thread safety is needed during event dispatch. */
  @GuardedBy("lock")
  public OnCompleteListener<TResult> listener;

  public TaskCompletionDispatcher(
          @NonNull Executor executor, @NonNull OnCompleteListener<TResult> listener) {
      this.executor = executor;
      this.listener = listener;
  }

  @Override
  public final void onComplete(@NonNull final Task<TResult> task) {
    synchronized (lock) {
      if (listener == null) {
        return;
      }
    }
    executor.execute(new CompletionRunnable(this, task));
  }
}
