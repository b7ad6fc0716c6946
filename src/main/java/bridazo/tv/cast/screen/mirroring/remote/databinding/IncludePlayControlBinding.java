package bridazo.tv.cast.screen.mirroring.remote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the included play control layout. It holds five icon views and one text view,
 * all final.
 */
public final class IncludePlayControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView firstIconView;

  @NonNull
  public final AppCompatImageView secondIconView;

  @NonNull
  public final AppCompatImageView thirdIconView;

  @NonNull
  public final AppCompatImageView fourthIconView;

  @NonNull
  public final AppCompatImageView fifthIconView;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Each argument goes into the field of the same name. The icons are numbered in the order they
   * are passed in.
   */
  public IncludePlayControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView firstIconView, @NonNull AppCompatImageView secondIconView,
      @NonNull AppCompatImageView thirdIconView, @NonNull AppCompatImageView fourthIconView,
      @NonNull AppCompatImageView fifthIconView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.firstIconView = firstIconView;
    this.secondIconView = secondIconView;
    this.thirdIconView = thirdIconView;
    this.fourthIconView = fourthIconView;
    this.fifthIconView = fifthIconView;
    this.textView = textView;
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
