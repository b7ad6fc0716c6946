package bridazo.tv.cast.screen.mirroring.remote.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tv.cast.playerlibrary.player.PerfectVideoPlayer;

/**
 * View binding for the video play screen. It holds the root, one ImageView and the
 * PerfectVideoPlayer.
 */
public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PerfectVideoPlayer videoPlayer;

  /**
   * The three arguments are kept as final fields and are never reassigned.
   */
  public ActivityVideoPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull PerfectVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Returns the ConstraintLayout root passed to the constructor.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
