/*
 * Gives the video player's controller views as fields. bind passes a root to the private
 * constructor, which looks every child up by id in one pass, and getRoot returns that same root.
 * Because the root stays a plain View, it may be any layout type, and the class can only be built
 * through bind.
 */
package bridazo.tv.cast.screen.mirroring.remote.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import bridazo.tv.cast.screen.mirroring.remote.R;

/**
 * View binding for the video player's controller: the top bar, and the portrait and landscape
 * control sets, which hold the same controls.
 */
public final class LayoutMediaPlayerControllerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ViewGroup topView;

  /**
   * statueBar and vControl are typed as plain View, so any view type under those ids is accepted.
   * The ViewGroup fields and the typed controls require a view of the matching type.
   */
  @NonNull
  public final View statueBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView mediaConnectStatus;

  @NonNull
  public final TextView tvCast;

  @NonNull
  public final View vControl;

  @NonNull
  public final ViewGroup bottomView;

  /**
   * The portrait and landscape control sets are separate view trees, so updating, showing or
   * hiding one leaves the other unchanged. To keep both orientations in step, a change made to one
   * twin has to be repeated on the other.
   */
  @NonNull
  public final ViewGroup portraitBottomControlView;

  @NonNull
  public final ViewGroup landscapeBottomControlView;

  @NonNull
  public final SeekBar portraitSeekBar;

  @NonNull
  public final TextView portraitTvCurrentPosition;

  @NonNull
  public final TextView portraitTvDuration;

  @NonNull
  public final TextView portraitTvSpeedTime;

  @NonNull
  public final ImageView portraitIvFlip;

  @NonNull
  public final ImageView portraitIvVol;

  @NonNull
  public final ImageView portraitIvVideoBack;

  @NonNull
  public final ImageView portraitIvVideoPlay;

  @NonNull
  public final ImageView portraitIvVideoNext;

  @NonNull
  public final SeekBar landscapeSeekBar;

  @NonNull
  public final TextView landscapeTvCurrentPosition;

  @NonNull
  public final TextView landscapeTvDuration;

  @NonNull
  public final TextView landscapeTvSpeedTime;

  @NonNull
  public final ImageView landscapeIvFlip;

  @NonNull
  public final ImageView landscapeIvVol;

  @NonNull
  public final ImageView landscapeIvVideoBack;

  @NonNull
  public final ImageView landscapeIvVideoPlay;

  @NonNull
  public final ImageView landscapeIvVideoNext;

  /**
   * Each findViewById result is cast to the field's declared type when it is assigned. An id whose
   * view has another type throws ClassCastException here, and an id absent from the root leaves
   * its field null.
   */
  private LayoutMediaPlayerControllerBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.topView = rootView.findViewById(R.id.top_view);
    this.statueBar = rootView.findViewById(R.id.statue_bar);
    this.ivBack = rootView.findViewById(R.id.iv_back);
    this.tvTitle = rootView.findViewById(R.id.tv_title);
    this.mediaConnectStatus = rootView.findViewById(R.id.media_connect_status);
    this.tvCast = rootView.findViewById(R.id.tv_cast);
    this.vControl = rootView.findViewById(R.id.v_control);
    this.bottomView = rootView.findViewById(R.id.bottom_view);
    this.portraitBottomControlView = rootView.findViewById(R.id.portrait_bottom_control_view);
    this.landscapeBottomControlView = rootView.findViewById(R.id.landscape_bottom_control_view);
    // These are the portrait lookups; the landscape group below repeats the same controls under
    // the landscape prefix. Adding a control therefore means adding an id, a field and a line in
    // each group.
    this.portraitSeekBar = rootView.findViewById(R.id.portrait_seek_bar);
    this.portraitTvCurrentPosition = rootView.findViewById(R.id.portrait_tv_current_position);
    this.portraitTvDuration = rootView.findViewById(R.id.portrait_tv_duration);
    this.portraitTvSpeedTime = rootView.findViewById(R.id.portrait_tv_speed_time);
    this.portraitIvFlip = rootView.findViewById(R.id.portrait_iv_flip);
    this.portraitIvVol = rootView.findViewById(R.id.portrait_iv_vol);
    this.portraitIvVideoBack = rootView.findViewById(R.id.portrait_iv_video_back);
    this.portraitIvVideoPlay = rootView.findViewById(R.id.portrait_iv_video_play);
    this.portraitIvVideoNext = rootView.findViewById(R.id.portrait_iv_video_next);
    this.landscapeSeekBar = rootView.findViewById(R.id.landscape_seek_bar);
    this.landscapeTvCurrentPosition = rootView.findViewById(R.id.landscape_tv_current_position);
    this.landscapeTvDuration = rootView.findViewById(R.id.landscape_tv_duration);
    this.landscapeTvSpeedTime = rootView.findViewById(R.id.landscape_tv_speed_time);
    this.landscapeIvFlip = rootView.findViewById(R.id.landscape_iv_flip);
    this.landscapeIvVol = rootView.findViewById(R.id.landscape_iv_vol);
    this.landscapeIvVideoBack = rootView.findViewById(R.id.landscape_iv_video_back);
    this.landscapeIvVideoPlay = rootView.findViewById(R.id.landscape_iv_video_play);
    this.landscapeIvVideoNext = rootView.findViewById(R.id.landscape_iv_video_next);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only way to get an instance, since the constructor is private. rootView must
   * already hold every id looked up, because nothing is inflated here.
   */
  @NonNull
  public static LayoutMediaPlayerControllerBinding bind(@NonNull View rootView) {
    return new LayoutMediaPlayerControllerBinding(rootView);
  }
}
