/*
 * View binding for the cast-to-device screen: bind looks up each child of an activity_cast_to tree
 * by id and passes the views to the constructor, which keeps them in final fields, while inflate
 * builds that tree and delegates to bind. getRoot returns the ConstraintLayout at the top of the
 * tree, which callers use as the screen's content.
 */
package bridazo.tv.cast.screen.mirroring.remote.databinding;

import android.view.LayoutInflater;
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

import bridazo.tv.cast.screen.mirroring.remote.R;

import bridazo.tv.cast.screen.mirroring.remote.ui.view.nativeAD.HomeNativeADView;

public final class ActivityCastToBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HomeNativeADView adView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LottieAnimationView lottieSearching;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final LinearLayout llWifi;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final Space spaceToolBar;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments map one to one onto the fields of the same name; none is checked for null.
   */
  public ActivityCastToBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeNativeADView adView, @NonNull ImageView ivBack,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivVip,
      @NonNull LottieAnimationView lottieSearching, @NonNull LinearLayout llTips,
      @NonNull LinearLayout llWifi, @NonNull RecyclerView rvDevice,
      @NonNull Space spaceToolBar, @NonNull TextView tvWifiName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.ivBack = ivBack;
    this.ivRefresh = ivRefresh;
    this.ivVip = ivVip;
    this.lottieSearching = lottieSearching;
    this.llTips = llTips;
    this.llWifi = llWifi;
    this.rvDevice = rvDevice;
    this.spaceToolBar = spaceToolBar;
    this.tvWifiName = tvWifiName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCastToBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false gives a standalone tree, so its root layout params are
    // not resolved against any parent and it sits in no hierarchy until something adds getRoot.
    return bind(inflater.inflate(R.layout.activity_cast_to, null, false));
  }

  @NonNull
  public static ActivityCastToBinding bind(@NonNull View rootView) {
    // The root is cast to ConstraintLayout, so any other root type throws ClassCastException;
    // findViewById returns null for an id not found in the tree, and that null is stored in the
    // field as is.
    return new ActivityCastToBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.ad_view),
        rootView.findViewById(R.id.iv_back), rootView.findViewById(R.id.iv_refresh),
        rootView.findViewById(R.id.iv_vip), rootView.findViewById(R.id.lottie_searching),
        rootView.findViewById(R.id.ll_tips), rootView.findViewById(R.id.ll_wifi),
        rootView.findViewById(R.id.rv_device), rootView.findViewById(R.id.space_tool_bar),
        rootView.findViewById(R.id.tv_wifi_name), rootView.findViewById(R.id.tv_title));
  }
}
