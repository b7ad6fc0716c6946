/*
 * Only holds the RxJava scheduler that observeOn and subscribeOn read from it.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import io.reactivex.Scheduler;

/** A thread that flowables subscribe or deliver on. */
public class RxScheduler {
    public final Scheduler scheduler;

    public RxScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
