/*
 * Wraps RxAndroid's main-thread scheduler once, for delivering values on the Android UI thread.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxAndroidSchedulers {
    public static final RxScheduler MAIN_THREAD = new RxScheduler(AndroidSchedulers.mainThread());
}
