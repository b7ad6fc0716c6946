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

/**
 * View binding for the image list screen. groupView is a ConstraintLayout Group, so changing its
 * visibility affects every view it references.
 */
public final class ActivityImageListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group groupView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space spacerView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * Each argument goes into the field of the same name. All of them are final and set only here.
   */
  public ActivityImageListBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupView,
      @NonNull ImageView firstImageView, @NonNull ImageView secondImageView,
      @NonNull RecyclerView recyclerView, @NonNull Space spacerView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.groupView = groupView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.recyclerView = recyclerView;
    this.spacerView = spacerView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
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
