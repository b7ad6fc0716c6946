/*
 * Only moves where the subscription and upstream work start; where values are delivered is set
 * separately by observeOn.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Subscribes to its source on the given scheduler (subscribe-on). */
public class RxObservableSubscribe<T> extends RxFlowable<T> {
    public RxObservableSubscribe(RxFlowable<T> source, RxScheduler scheduler) {
        super(source.flowable.subscribeOn(scheduler.scheduler));
    }
}
