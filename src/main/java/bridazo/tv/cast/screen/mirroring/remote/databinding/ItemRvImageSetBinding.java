/*
 * Wraps the item_rv_image_set layout so callers reach its cover image and its tv_dir and tv_num
 * text views through fields instead of lookups. inflate creates the views, adds the root to the
 * parent only on request, and passes each found view to the constructor. All fields are final, so
 * one instance keeps pointing at the same views for its whole life.
 */
package bridazo.tv.cast.screen.mirroring.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import bridazo.tv.cast.screen.mirroring.remote.R;

/**
 * Binding for an image row with two text views.
 */
public final class ItemRvImageSetBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final CircleImageView ciCover;

  @androidx.annotation.NonNull
  public final TextView tvDir;

  @androidx.annotation.NonNull
  public final TextView tvNum;

  public ItemRvImageSetBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull CircleImageView ciCover, @androidx.annotation.NonNull TextView tvDir,
      @androidx.annotation.NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ciCover = ciCover;
    this.tvDir = tvDir;
    this.tvNum = tvNum;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemRvImageSetBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Same order as the other item bindings: inflate detached so root is the item layout, then
    // attach only when asked; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_rv_image_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemRvImageSetBinding((ConstraintLayout) root, root.findViewById(R.id.ci_cover),
        root.findViewById(R.id.tv_dir), root.findViewById(R.id.tv_num));
  }
}
