/*
 * Wraps an already inflated play-control layout: bind takes its root, finds the type, close,
 * previous, next and play-or-pause image views and the name text by id, and stores them in final
 * fields. bind is the only factory, so the caller must inflate or include the layout first and
 * pass its root.
 */
package bridazo.tv.cast.screen.mirroring.remote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bridazo.tv.cast.screen.mirroring.remote.R;

public final class IncludePlayControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTypePlayControl;

  @NonNull
  public final AppCompatImageView ivClosePlayControl;

  @NonNull
  public final AppCompatImageView ivPrevPlayControl;

  @NonNull
  public final AppCompatImageView ivNextPlayControl;

  @NonNull
  public final AppCompatImageView ivPlayOrPausePlayControl;

  @NonNull
  public final AppCompatTextView txNamePlayControl;

  /**
   * Each argument is stored unchanged in the field of the same name.
   */
  public IncludePlayControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTypePlayControl, @NonNull AppCompatImageView ivClosePlayControl,
      @NonNull AppCompatImageView ivPrevPlayControl, @NonNull AppCompatImageView ivNextPlayControl,
      @NonNull AppCompatImageView ivPlayOrPausePlayControl, @NonNull AppCompatTextView txNamePlayControl) {
    this.rootView = rootView;
    this.ivTypePlayControl = ivTypePlayControl;
    this.ivClosePlayControl = ivClosePlayControl;
    this.ivPrevPlayControl = ivPrevPlayControl;
    this.ivNextPlayControl = ivNextPlayControl;
    this.ivPlayOrPausePlayControl = ivPlayOrPausePlayControl;
    this.txNamePlayControl = txNamePlayControl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePlayControlBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout or the cast throws ClassCastException; pass the control
    // layout's own root, since findViewById searches only that view and its descendants.
    return new IncludePlayControlBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.iv_type_play_control), rootView.findViewById(R.id.iv_close_play_control),
        rootView.findViewById(R.id.iv_prev_play_control), rootView.findViewById(R.id.iv_next_play_control),
        rootView.findViewById(R.id.iv_play_or_pause_play_control), rootView.findViewById(R.id.tx_name_play_control));
  }
}
