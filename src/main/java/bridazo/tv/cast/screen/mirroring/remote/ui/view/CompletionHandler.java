/*
 * Callback that receives the whole finished Task, not only its result.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import androidx.annotation.NonNull;

/** Hears a finished task. */
public interface CompletionHandler<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
