package bridazo.tv.cast.screen.mirroring.remote.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bridazo.tv.cast.screen.mirroring.remote.ui.view.CircleImageView;

/**
 * Binding for one image row. Both views are fixed at construction, and getRoot hands back the
 * ConstraintLayout root.
 */
public final class ItemRvImageBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final CircleImageView image;

  public ItemRvImageBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull CircleImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }
}
