/*
 * Once started, waits out millisInFuture, doing nothing on each tick, then hides the activity's
 * mLoading and mLoadingAnim views in onFinish.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.CountDownTimer;
import android.view.View;

import bridazo.tv.cast.screen.mirroring.remote.ui.activity.SplashActivity;

/** When it finishes, the splash's loading text and animation go, leaving the start button. */
public class SplashCountDownTimer extends CountDownTimer {
    public final SplashActivity activity;

    public SplashCountDownTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The activity's views are read directly, so they must exist by the time the timer
        // finishes.
        activity.mLoading.setVisibility(View.GONE);
        activity.mLoadingAnim.setVisibility(View.GONE);
    }
}
