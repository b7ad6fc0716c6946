/*
 * Gathers the media list screen's views into one object. bind looks each child up by id under a
 * given root and passes them to the constructor, together with a nested binding for the included
 * play-control layout. getRoot then hands the same root back.
 */
package bridazo.tv.cast.screen.mirroring.remote.databinding;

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
import bridazo.tv.cast.screen.mirroring.remote.ui.view.nativeAD.MediaNativeADView;

/**
 * View binding for the media list screen, with its play-control bar bound as an include.
 */
public final class ActivityMediaListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MediaNativeADView adView;

  /**
   * emptyView is a ConstraintLayout Group, so changing its visibility shows or hides all the views
   * it references together.
   */
  @NonNull
  public final Group emptyView;

  @NonNull
  public final IncludePlayControlBinding includeMediaList;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCast;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final Space spaceToolBar;

  @NonNull
  public final TextView tvNoDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters after rootView follow the alphabetical order of the field names, and bind keeps
   * that order when calling this.
   */
  public ActivityMediaListBinding(@NonNull ConstraintLayout rootView, @NonNull MediaNativeADView adView,
      @NonNull Group emptyView, @NonNull IncludePlayControlBinding includeMediaList,
      @NonNull ImageView ivBack, @NonNull ImageView ivCast, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivVip, @NonNull RecyclerView rvMedia, @NonNull Space spaceToolBar,
      @NonNull TextView tvNoDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.emptyView = emptyView;
    this.includeMediaList = includeMediaList;
    this.ivBack = ivBack;
    this.ivCast = ivCast;
    this.ivEmpty = ivEmpty;
    this.ivVip = ivVip;
    this.rvMedia = rvMedia;
    this.spaceToolBar = spaceToolBar;
    this.tvNoDesc = tvNoDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaListBinding bind(@NonNull View rootView) {
    // The view found by include_media_list is handed to IncludePlayControlBinding.bind, so its
    // controls are reached through includeMediaList rather than as fields here.
    return new ActivityMediaListBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.ad_view),
        rootView.findViewById(R.id.empty_view),
        IncludePlayControlBinding.bind(rootView.findViewById(R.id.include_media_list)),
        rootView.findViewById(R.id.iv_back), rootView.findViewById(R.id.iv_cast),
        rootView.findViewById(R.id.iv_empty), rootView.findViewById(R.id.iv_vip),
        rootView.findViewById(R.id.rv_media), rootView.findViewById(R.id.space_tool_bar),
        rootView.findViewById(R.id.tv_no_desc), rootView.findViewById(R.id.tv_title));
  }
}
