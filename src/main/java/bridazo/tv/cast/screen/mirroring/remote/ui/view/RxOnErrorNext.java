/*
 * On error, calls the function and switches to the flowable it returns, unwrapping that local
 * wrapper into RxJava's Flowable.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Goes on with the flowable that the function gives for an error (on-error-resume). */
public class RxOnErrorNext<T> extends RxFlowable<T> {
    public RxOnErrorNext(RxFlowable<T> source, RxFunction<Throwable, ? extends RxFlowable<T>> resumeFunction, boolean allowFatal) {
        super(source.flowable.onErrorResumeNext((Throwable error) -> resumeFunction.apply(error).flowable));
    }
}
