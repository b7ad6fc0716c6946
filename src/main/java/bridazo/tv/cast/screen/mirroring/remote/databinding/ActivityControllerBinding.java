/*
 * Holds fixed references to the controller screen's views so the screen can reach them as fields.
 * Nothing here looks views up or checks them, so each reference is exactly what its creator passed
 * in.
 */
package bridazo.tv.cast.screen.mirroring.remote.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bridazo.tv.cast.screen.mirroring.remote.ui.view.StatueHeight;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.nativeAD.ControllerNativeADView;

/** The views of activity_controller, which ControllerActivity looks up itself. */
public final class ActivityControllerBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ControllerNativeADView adView;
  public final ImageView ivBack;
  public final ImageView ivCast;
  public final ImageView ivControllerBg;
  public final ImageView ivStop;
  public final ImageView ivVideoBack;
  public final ImageView ivVideoNext;
  public final ImageView ivVideoPlay;
  public final ImageView ivVideoReplay;
  public final ImageView ivVip;
  public final ImageView ivVolDown;
  public final ImageView ivVolUp;
  public final LinearLayout llStopRoot;
  public final LinearLayout llVolRoot;
  /**
   * placeHolder is a second ConstraintLayout, separate from rootView, so the two must not be
   * passed in each other's place.
   */
  public final ConstraintLayout placeHolder;
  public final AppCompatSeekBar seekBar;
  public final Space spaceToolBar;
  public final StatueHeight statueBar;
  public final TextView tvDuration;
  public final TextView tvPosition;
  public final TextView tvTitle;

  /**
   * After rootView, the parameters follow the alphabetical order of the field names. Most of them
   * are ImageView, so passing two in swapped order still compiles and silently wires the wrong
   * button; callers must keep this order exactly.
   */
  public ActivityControllerBinding(ConstraintLayout rootView, ControllerNativeADView adView,
      ImageView ivBack, ImageView ivCast, ImageView ivControllerBg, ImageView ivStop,
      ImageView ivVideoBack, ImageView ivVideoNext, ImageView ivVideoPlay, ImageView ivVideoReplay,
      ImageView ivVip, ImageView ivVolDown, ImageView ivVolUp, LinearLayout llStopRoot,
      LinearLayout llVolRoot, ConstraintLayout placeHolder, AppCompatSeekBar seekBar,
      Space spaceToolBar, StatueHeight statueBar, TextView tvDuration, TextView tvPosition,
      TextView tvTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.ivBack = ivBack;
    this.ivCast = ivCast;
    this.ivControllerBg = ivControllerBg;
    this.ivStop = ivStop;
    this.ivVideoBack = ivVideoBack;
    this.ivVideoNext = ivVideoNext;
    this.ivVideoPlay = ivVideoPlay;
    this.ivVideoReplay = ivVideoReplay;
    this.ivVip = ivVip;
    this.ivVolDown = ivVolDown;
    this.ivVolUp = ivVolUp;
    this.llStopRoot = llStopRoot;
    this.llVolRoot = llVolRoot;
    this.placeHolder = placeHolder;
    this.seekBar = seekBar;
    this.spaceToolBar = spaceToolBar;
    this.statueBar = statueBar;
    this.tvDuration = tvDuration;
    this.tvPosition = tvPosition;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the ConstraintLayout type rather than View, which the ViewBinding contract allows, so
   * callers get the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
