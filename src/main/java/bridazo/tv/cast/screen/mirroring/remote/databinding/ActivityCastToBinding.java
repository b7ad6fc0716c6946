package bridazo.tv.cast.screen.mirroring.remote.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import bridazo.tv.cast.screen.mirroring.remote.ui.view.nativeAD.HomeNativeADView;

/**
 * View binding for the cast screen layout. Every view is final and is set once in the constructor.
 */
public final class ActivityCastToBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HomeNativeADView nativeAdView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final RecyclerView deviceRecyclerView;

  @NonNull
  public final Space spacerView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  /**
   * Each argument goes into the field of the same name. The views are expected to come from one
   * inflated layout, so pass them in this order.
   */
  public ActivityCastToBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeNativeADView nativeAdView, @NonNull ImageView firstImageView,
      @NonNull ImageView secondImageView, @NonNull ImageView thirdImageView,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull LinearLayout firstLinearLayout,
      @NonNull LinearLayout secondLinearLayout, @NonNull RecyclerView deviceRecyclerView,
      @NonNull Space spacerView, @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.nativeAdView = nativeAdView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.lottieAnimationView = lottieAnimationView;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.deviceRecyclerView = deviceRecyclerView;
    this.spacerView = spacerView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  /**
   * Returns the ConstraintLayout root, which is the view to hand to setContentView or to return
   * from onCreateView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
