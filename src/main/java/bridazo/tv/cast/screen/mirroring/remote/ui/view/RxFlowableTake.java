/*
 * Built on Flowable.retry(times, predicate). With times 2, a source that fails three times passes
 * the third error downstream.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Resubscribes to its source up to times times after an error the predicate accepts (retry). */
public class RxFlowableTake<T> extends RxFlowable<T> {
    public RxFlowableTake(RxFlowable<T> source, long times, RxPredicate<? super Throwable> predicate) {
        super(source.flowable.retry(times, predicate));
    }
}
