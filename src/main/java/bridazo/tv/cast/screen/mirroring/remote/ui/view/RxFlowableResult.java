/*
 * Wraps Flowable.just, so a null value fails at construction with RxJava's null check.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import io.reactivex.Flowable;

/** Emits one value and completes. */
public class RxFlowableResult<T> extends RxFlowable<T> {
    public RxFlowableResult(T value) {
        super(Flowable.just(value));
    }
}
