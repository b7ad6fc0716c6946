/*
 * Holds the two views of the item_rv_image layout: its ConstraintLayout root and the
 * CircleImageView with id ci_cover. inflate builds the layout, adds it to the parent only on
 * request, and wraps both views, while getRoot hands back the root.
 */
package bridazo.tv.cast.screen.mirroring.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import bridazo.tv.cast.screen.mirroring.remote.R;

public final class ItemRvImageBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final CircleImageView ciCover;

  public ItemRvImageBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull CircleImageView ciCover) {
    this.rootView = rootView;
    this.ciCover = ciCover;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemRvImageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding by hand keeps root as the inflated layout itself; parent
    // must be non-null when attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.item_rv_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemRvImageBinding((ConstraintLayout) root, root.findViewById(R.id.ci_cover));
  }
}
