/*
 * Binds the video play screen: inflate builds activity_video_play with no parent, finds the
 * background image and the PerfectVideoPlayer by id, and stores them with the root
 * ConstraintLayout that getRoot returns.
 */
package bridazo.tv.cast.screen.mirroring.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tv.cast.playerlibrary.player.PerfectVideoPlayer;

import bridazo.tv.cast.screen.mirroring.remote.R;

public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVideoBg;

  @NonNull
  public final PerfectVideoPlayer videoPlayer;

  public ActivityVideoPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVideoBg, @NonNull PerfectVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.ivVideoBg = ivVideoBg;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_video_play, null, false);
    // The root is cast to ConstraintLayout and throws ClassCastException otherwise; either id not
    // found in the tree leaves its field null.
    return new ActivityVideoPlayBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.iv_video_bg), rootView.findViewById(R.id.video_player));
  }
}
