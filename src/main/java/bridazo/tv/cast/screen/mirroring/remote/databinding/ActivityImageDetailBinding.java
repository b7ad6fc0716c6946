package bridazo.tv.cast.screen.mirroring.remote.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bridazo.tv.cast.screen.mirroring.remote.ui.view.CanBanScrollViewPager;

/**
 * View binding for the image detail screen. All of its fields are final and set once in the
 * constructor.
 */
public final class ActivityImageDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final Space spacerView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final CanBanScrollViewPager imageViewPager;

  /**
   * Each argument goes into the field of the same name. imageViewPager is a CanBanScrollViewPager,
   * not a plain ViewPager.
   */
  public ActivityImageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImageView, @NonNull ImageView secondImageView,
      @NonNull Space spacerView, @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull CanBanScrollViewPager imageViewPager) {
    this.rootView = rootView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.spacerView = spacerView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.imageViewPager = imageViewPager;
  }

  /**
   * Returns the ConstraintLayout root passed to the constructor.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
