/*
 * Shows the launch screen: it paints the title in a gradient, starts preloading, and listens for
 * billing products. After a delayed countdown it registers each activity's ad keys with
 * ActivityNavigator, preloads their ad units, and then reveals an animated start button. The
 * handler is shared by the countdown and onDestroy, which drops pending steps so the callback does
 * not run after the activity is gone. Tapping start opens MainActivity and finishes this screen.
 * Back presses are ignored throughout.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.billing.pay.BillingPayManager;

import java.util.ArrayList;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.common.BaseActivity;
import bridazo.tv.cast.screen.mirroring.remote.common.MyApp;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ActivityKeys;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ActivityNavigator;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AdUnit;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.Analytics;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BillingConfig;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.CountdownTimer;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrefUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.Preloader;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.SplashCountDownTimer;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.TimerCallback;

public class SplashActivity extends BaseActivity {

  @BindView(R.id.iv_splash_start)
  public ImageView mStart;
  @BindView(R.id.iv_splash_start_fg)
  public ImageView mStartFg;
  @BindView(R.id.tv_splash_start)
  public TextView mStartTv;
  @BindView(R.id.tv_splash_tv_cast)
  public TextView mTvCast;
  @BindView(R.id.tv_splash_loading)
  public TextView mLoading;
  @BindView(R.id.lottie_splash_loading)
  public LottieAnimationView mLoadingAnim;
  @BindView(R.id.lottie_splash_btn_light)
  public LottieAnimationView mStartAnim;

  /** Runs the countdown; onDestroy drops its pending steps. */
  public final Handler handler = new Handler();

  @Override
  public int getLayoutId() {
    return R.layout.activity_splash;
  }

  @Override
  public void initData() {
    // The gradient's width is the text size times the character count. With the color stops at 0
    // and 0.5 and CLAMP, a 40 px font and 10 characters give a 400 px span: the colors blend
    // across 0 to 200 px, and the second color fills from 200 px on.
    Shader gradient = new LinearGradient(0, 0, mTvCast.getPaint().getTextSize() * mTvCast.getText()
        .length(), 0, new int[] {
        Color.parseColor("#F420DE"), Color.parseColor("#4F47FB")
    }, new float[] {
        0F, 0.5F
    }, Shader.TileMode.CLAMP);
    mTvCast.getPaint().setShader(gradient);
    mTvCast.invalidate();

    Analytics.logEvent("start_app");
    Preloader.preload(this);

    // An invalid or empty product list leaves MyApp.billingConfig unchanged. Otherwise the first
    // config whose sku equals the first lifetime SKU is stored, and the loop stops there.
    BillingPayManager.getInstance().observeInAppSkus(this, (valid, lst) -> {
      if (!valid || lst.size() == 0) {
        return;
      }
      for (BillingConfig config : lst) {
        config.toString();
        if (MyApp.lifetimeSkus.get(0).equals(config.sku)) {
          MyApp.billingConfig = config;
          break;
        }
      }
    });

    // Runs when the countdown ends. Registration must come before the preloadMap scan, because the
    // ad units are read from what register puts there.
    TimerCallback callback = new TimerCallback() {
      @Override
      public void onTimeUp() {
        ActivityNavigator navigator = ActivityNavigator.getInstance();
        navigator.register(MainActivity.class, ActivityKeys.mainPrimary, ActivityKeys.mainSecondary);
        navigator.register(ControllerActivity.class, ActivityKeys.controllerPrimary, ActivityKeys.controllerSecondary);
        navigator.register(MediaListActivity.class, ActivityKeys.mediaListPrimary, ActivityKeys.mediaListSecondary);
        navigator.register(ImageListActivity.class, ActivityKeys.imageListPrimary, ActivityKeys.imageListSecondary);
        navigator.register(ImageDetailActivity.class, ActivityKeys.imageDetailPrimary, ActivityKeys.imageDetailSecondary);
        navigator.register(WebHistoryActivity.class, ActivityKeys.webHistoryPrimary, ActivityKeys.webHistorySecondary);
        // Collect every registered ad unit, reset expired ones and preload them
        ArrayList<AdUnit> units = new ArrayList<>();
        for (Class activityClass : navigator.preloadMap.keySet()) {
          units.addAll(navigator.preloadMap.get(activityClass));
        }
        // An empty unit list means no registrations produced ad units, and this is treated as an
        // illegal state.
        if (units.size() == 0) {
          throw new IllegalStateException();
        }
        for (AdUnit unit : units) {
          // Units found expired get loadState -1 before preloading, so preload sees them in that
          // reset state rather than their stale one.
          if (unit.isExpired()) {
            unit.loadState = -1;
          }
        }
        // preload runs preloadCount times over the same list, using the application context.
        for (int i = 0; i < navigator.preloadCount; i++) {
          navigator.preload(getApplicationContext(), units);
        }

        // The flag is written to the application-wide preferences just before the start button
        // appears.
        PrefUtils.putBoolean(MyApp.appContext, "SPLASH_MAIN_ACT", true);
        showStartButton(SplashActivity.this);
      }
    };
    // The first countdown step is posted 800 ms from now. It receives the start time, 3000, the
    // same handler and 300. Because it uses this handler, onDestroy's removeCallbacksAndMessages
    // cancels it.
    handler.postDelayed(
        new CountdownTimer(callback, System.currentTimeMillis(), 3000, handler, 300), 800
    );
  }

  @Override
  public void onBackPressed() {
    //do nothing
  }

  @Override
  public void onDestroy() {
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  /**
   * Static, and takes the activity explicitly. All three start views share one TranslateAnimation,
   * so they slide up together by 100 px over 660 ms as they become visible.
   */
  public static void showStartButton(SplashActivity splashActivity) {
    SplashCountDownTimer countDownTimer = new SplashCountDownTimer(splashActivity, 500, 100);
    countDownTimer.start();
    TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 100, 0);
    translateAnimation.setDuration(660);

    // A repeat count of 0 lets the loading animation finish its current cycle and then stop,
    // instead of looping.
    splashActivity.mLoadingAnim.setRepeatCount(0);
    splashActivity.mStartFg.setOnClickListener(v -> splashActivity.onStartClicked(v));

    splashActivity.mStart.startAnimation(translateAnimation);
    splashActivity.mStartFg.startAnimation(translateAnimation);
    splashActivity.mStartTv.startAnimation(translateAnimation);
    splashActivity.mStart.setVisibility(View.VISIBLE);
    splashActivity.mStartFg.setVisibility(View.VISIBLE);
    splashActivity.mStartTv.setVisibility(View.VISIBLE);

    splashActivity.mStartAnim.playAnimation();
  }


  /**
   * finish() removes the splash from the back stack, so pressing back in MainActivity does not
   * return here.
   */
  public void onStartClicked(View v) {
    startActivity(new Intent(this, MainActivity.class));
    finish();

    Analytics.logEvent("splash_start_click");
  }
}
