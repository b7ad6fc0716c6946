/*
 * BACKGROUND is RxJava's io scheduler, for blocking work off the main thread.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {
    public static final RxScheduler BACKGROUND = new RxScheduler(Schedulers.io());
}
