/*
 * Receives a finished task through a single callback.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import androidx.annotation.NonNull;

/** Hears any finished task. */
public interface OnCompleteListener<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
