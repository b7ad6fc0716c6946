/*
 * A single shared instance wraps Flowable.empty, and the private constructor keeps INSTANCE the
 * only one. Subscribers receive only onComplete.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import io.reactivex.Flowable;

/** Completes at once without a value. */
public class RxEmptyObservable extends RxFlowable<Object> {
    public static final RxEmptyObservable INSTANCE = new RxEmptyObservable();

    private RxEmptyObservable() {
        super(Flowable.empty());
    }
}
