/*
 * Finds the seven views SplashActivity uses and assigns them to its public fields when the
 * constructor runs. unbind sets those fields back to null. SplashActivity has no click bindings
 * here: its start button listener is set in code, so this class holds only the target reference.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import bridazo.tv.cast.screen.mirroring.remote.R;

public class SplashActivity_ViewBinding implements Unbinder {

  public SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing from
    // activity_splash or the view has another type. A layout change therefore fails at bind time
    // instead of later with a null field.
    target.mStart = Utils.findRequiredViewAsType(source, R.id.iv_splash_start, "field 'mStart'",
        ImageView.class);
    target.mStartFg =
        Utils.findRequiredViewAsType(source, R.id.iv_splash_start_fg, "field 'mStartFg'",
            ImageView.class);
    target.mStartTv = Utils.findRequiredViewAsType(source, R.id.tv_splash_start, "field 'mStartTv'",
        TextView.class);
    target.mTvCast =
        Utils.findRequiredViewAsType(source, R.id.tv_splash_tv_cast, "field 'mTvCast'",
            TextView.class);
    target.mLoading =
        Utils.findRequiredViewAsType(source, R.id.tv_splash_loading, "field 'mLoading'",
            TextView.class);
    target.mLoadingAnim =
        Utils.findRequiredViewAsType(source, R.id.lottie_splash_loading, "field 'mLoadingAnim'",
            LottieAnimationView.class);
    target.mStartAnim =
        Utils.findRequiredViewAsType(source, R.id.lottie_splash_btn_light, "field 'mStartAnim'",
            LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Calling unbind twice throws. After the first call the target is cleared, so the activity's
    // view fields can no longer be reached through this object.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mStart = null;
    target.mStartFg = null;
    target.mStartTv = null;
    target.mTvCast = null;
    target.mLoading = null;
    target.mLoadingAnim = null;
    target.mStartAnim = null;
  }
}
