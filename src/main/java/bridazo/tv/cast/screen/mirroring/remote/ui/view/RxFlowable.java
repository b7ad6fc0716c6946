/*
 * Each operator returns a new wrapper around the derived Flowable and leaves the original
 * untouched. subscribe hands its callbacks straight to RxJava.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

/** A thin handle on an RxJava Flowable. */
public class RxFlowable<T> {
    public final Flowable<T> flowable;

    public RxFlowable(Flowable<T> flowable) {
        this.flowable = flowable;
    }

    public RxFlowable<T> observeOn(RxScheduler scheduler) {
        return new RxFlowable<>(flowable.observeOn(scheduler.scheduler));
    }

    /** onSubscribe runs when the subscription starts; the returned handle can dispose it. */
    public Disposable subscribe(RxConsumer<? super T> onNext, RxConsumer<? super Throwable> onError,
                                RxAction onComplete, RxAction onSubscribe) {
        return flowable.subscribe(onNext, onError, onComplete, subscription -> {
            onSubscribe.run();
            // Requesting Long.MAX_VALUE asks for every value with no backpressure limit. This
            // request comes after onSubscribe runs, so no value is emitted before onSubscribe.
            subscription.request(Long.MAX_VALUE);
        });
    }
}
