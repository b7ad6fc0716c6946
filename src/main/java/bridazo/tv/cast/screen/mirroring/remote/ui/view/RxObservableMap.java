/*
 * The callable runs anew for each subscriber at subscription time, and a null return reaches the
 * subscriber as an error.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import io.reactivex.Flowable;

/** Emits the one value its source gives when subscribed (from-callable). */
public class RxObservableMap<T> extends RxFlowable<T> {
    public RxObservableMap(RxSource<T> source) {
        super(Flowable.fromCallable(source));
    }
}
