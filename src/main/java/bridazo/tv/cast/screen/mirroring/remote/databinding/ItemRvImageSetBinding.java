package bridazo.tv.cast.screen.mirroring.remote.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bridazo.tv.cast.screen.mirroring.remote.ui.view.CircleImageView;

/**
 * Binding for an image row with two text views. There is no inflate here, so callers must find all
 * four views themselves and pass them in.
 */
public final class ItemRvImageSetBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final CircleImageView image;

  @androidx.annotation.NonNull
  public final TextView firstText;

  @androidx.annotation.NonNull
  public final TextView secondText;

  public ItemRvImageSetBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull CircleImageView image, @androidx.annotation.NonNull TextView firstText,
      @androidx.annotation.NonNull TextView secondText) {
    this.rootView = rootView;
    this.image = image;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }
}
