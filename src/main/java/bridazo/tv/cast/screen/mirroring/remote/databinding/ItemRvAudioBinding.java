/*
 * Wraps one inflated audio row: inflate builds the row's views from the item layout, looks each
 * child up by id and returns a binding whose fields reach them directly. getRoot gives the row's
 * top view.
 */
package bridazo.tv.cast.screen.mirroring.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import bridazo.tv.cast.screen.mirroring.remote.R;

/**
 * Binding for one audio row: order or playing animation, name and artist, play and cast buttons
 * and the progress of phone playback.
 */
public final class ItemRvAudioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View vItem;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final LottieAnimationView playAnim;

  @NonNull
  public final ImageView ivCast;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final Group playingView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final SeekBar sbAudioProgress;

  /**
   * These parameters are not in alphabetical order. tvName and tvAuthor are both TextView, so
   * swapping them compiles but shows the artist in the name's place.
   */
  public ItemRvAudioBinding(@NonNull ConstraintLayout rootView, @NonNull View vItem,
      @NonNull TextView tvOrder, @NonNull LottieAnimationView playAnim, @NonNull ImageView ivCast,
      @NonNull ImageView ivPlay, @NonNull Group playingView, @NonNull TextView tvName,
      @NonNull TextView tvAuthor, @NonNull SeekBar sbAudioProgress) {
    this.rootView = rootView;
    this.vItem = vItem;
    this.tvOrder = tvOrder;
    this.playAnim = playAnim;
    this.ivCast = ivCast;
    this.ivPlay = ivPlay;
    this.playingView = playingView;
    this.tvName = tvName;
    this.tvAuthor = tvAuthor;
    this.sbAudioProgress = sbAudioProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with false lets the parent supply the row's layout parameters
    // without adding the row to it. Adding happens only on request, so parent may be null only
    // when attachToParent is false, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_rv_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires the item layout's root to be a ConstraintLayout.
    return new ItemRvAudioBinding((ConstraintLayout) root, root.findViewById(R.id.v_item),
        root.findViewById(R.id.tv_order), root.findViewById(R.id.play_anim),
        root.findViewById(R.id.iv_cast), root.findViewById(R.id.iv_play),
        root.findViewById(R.id.playing_view), root.findViewById(R.id.tv_name),
        root.findViewById(R.id.tv_author), root.findViewById(R.id.sb_audio_progress));
  }
}
