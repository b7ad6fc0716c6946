/*
 * Holds the image list screen's views: inflate builds activity_image_list detached and finds each
 * view by id, the constructor stores them, and getRoot returns the root ConstraintLayout. Callers
 * reach the recycler, the empty-state group and image, the back button and the text views through
 * these final fields.
 */
package bridazo.tv.cast.screen.mirroring.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import bridazo.tv.cast.screen.mirroring.remote.R;

/**
 * View binding for the image list screen. emptyView is a ConstraintLayout Group, so changing its
 * visibility affects every view it references.
 */
public final class ActivityImageListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group emptyView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final Space spaceToolBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSlideShow;

  @NonNull
  public final TextView tvNoDesc;

  /**
   * Each argument goes into the field of the same name; none is checked for null.
   */
  public ActivityImageListBinding(@NonNull ConstraintLayout rootView, @NonNull Group emptyView,
      @NonNull ImageView ivBack, @NonNull ImageView ivEmpty,
      @NonNull RecyclerView rvImage, @NonNull Space spaceToolBar,
      @NonNull TextView tvTitle, @NonNull TextView tvSlideShow,
      @NonNull TextView tvNoDesc) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.rvImage = rvImage;
    this.spaceToolBar = spaceToolBar;
    this.tvTitle = tvTitle;
    this.tvSlideShow = tvSlideShow;
    this.tvNoDesc = tvNoDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false yields a standalone tree that belongs to no hierarchy
    // until getRoot is added somewhere.
    View rootView = inflater.inflate(R.layout.activity_image_list, null, false);
    // A root that is not a ConstraintLayout makes the cast throw ClassCastException; an id not
    // found in the layout gives null for that field, which is stored unchanged.
    return new ActivityImageListBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.empty_view),
        rootView.findViewById(R.id.iv_back), rootView.findViewById(R.id.iv_empty),
        rootView.findViewById(R.id.rv_image), rootView.findViewById(R.id.space_tool_bar),
        rootView.findViewById(R.id.tv_title), rootView.findViewById(R.id.tv_slide_show),
        rootView.findViewById(R.id.tv_no_desc));
  }
}
