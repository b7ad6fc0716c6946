/*
 * Binds the item_rv_video layout's cover image, more and clock icons, and time and name text
 * views, and exposes each one as a final field. inflate builds the layout detached, attaches it
 * only when asked, then looks up each required id in turn inside a labeled block. The first lookup
 * that returns null breaks out of the block. The id held at that moment becomes a resource name in
 * a NullPointerException, so a missing view fails at inflation and the message names it.
 */
package bridazo.tv.cast.screen.mirroring.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bridazo.tv.cast.screen.mirroring.remote.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRvVideoBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final CircleImageView ciCover;

  @androidx.annotation.NonNull
  public final ConstraintLayout clData;

  @androidx.annotation.NonNull
  public final ImageView ivMore;

  @androidx.annotation.NonNull
  public final ImageView ivVideoClock;

  @androidx.annotation.NonNull
  public final TextView tvTime;

  @androidx.annotation.NonNull
  public final TextView tvVideoName;

  public ItemRvVideoBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull CircleImageView ciCover,
      @androidx.annotation.NonNull ConstraintLayout clData, @androidx.annotation.NonNull ImageView ivMore,
      @androidx.annotation.NonNull ImageView ivVideoClock, @androidx.annotation.NonNull TextView tvTime,
      @androidx.annotation.NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.ciCover = ciCover;
    this.clData = clData;
    this.ivMore = ivMore;
    this.ivVideoClock = ivVideoClock;
    this.tvTime = tvTime;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemRvVideoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id is set before every lookup so that, after a break, it still holds the view that was not
    // found; if iv_more is absent, for example, id is R.id.iv_more when the message is built.
    int id;
    missingId: {
      id = R.id.ci_cover;
      CircleImageView ciCover = root.findViewById(id);
      if (ciCover == null) {
        break missingId;
      }

      // clData is the root itself rather than a child lookup, so it has no null check of its own.
      ConstraintLayout clData = (ConstraintLayout) root;

      id = R.id.iv_more;
      ImageView ivMore = root.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_video_clock;
      ImageView ivVideoClock = root.findViewById(id);
      if (ivVideoClock == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = root.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = root.findViewById(id);
      if (tvVideoName == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view; any break from the block goes on to
      // the exception below instead.
      return new ItemRvVideoBinding((ConstraintLayout) root, ciCover, clData, ivMore,
          ivVideoClock, tvTime, tvVideoName);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
