/*
 * View binding for the image detail screen: inflate builds activity_image_detail with no parent,
 * looks up the back and cast buttons, toolbar space, three text views and the image pager by id,
 * and hands them to the constructor for its final fields. getRoot returns the root
 * ConstraintLayout.
 */
package bridazo.tv.cast.screen.mirroring.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bridazo.tv.cast.screen.mirroring.remote.ui.view.CanBanScrollViewPager;

import bridazo.tv.cast.screen.mirroring.remote.R;

public final class ActivityImageDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCast;

  @NonNull
  public final Space spaceToolBar;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSlideBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CanBanScrollViewPager vpImage;

  /**
   * Each argument goes into the field of the same name. vpImage is a CanBanScrollViewPager,
   * not a plain ViewPager.
   */
  public ActivityImageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivCast,
      @NonNull Space spaceToolBar, @NonNull TextView tvNum, @NonNull TextView tvSlideBtn,
      @NonNull TextView tvTitle, @NonNull CanBanScrollViewPager vpImage) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCast = ivCast;
    this.spaceToolBar = spaceToolBar;
    this.tvNum = tvNum;
    this.tvSlideBtn = tvSlideBtn;
    this.tvTitle = tvTitle;
    this.vpImage = vpImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached, with a null parent and attachToRoot false, so the tree is in no hierarchy
    // until something adds getRoot.
    View rootView = inflater.inflate(R.layout.activity_image_detail, null, false);
    // The cast throws ClassCastException if the layout root is not a ConstraintLayout, and an id
    // not found in the tree leaves its field null; lookups happen inline, so this class binds only
    // a tree it inflates itself.
    return new ActivityImageDetailBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.iv_back),
        rootView.findViewById(R.id.iv_cast), rootView.findViewById(R.id.space_tool_bar),
        rootView.findViewById(R.id.tv_num), rootView.findViewById(R.id.tv_slide_btn),
        rootView.findViewById(R.id.tv_title), rootView.findViewById(R.id.vp_image));
  }
}
