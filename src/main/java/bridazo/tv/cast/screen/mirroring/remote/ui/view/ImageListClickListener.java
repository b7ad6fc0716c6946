/*
 * Handles item actions from RvMediaListAdapter on the image list screen. Only a plain item click
 * does anything: it opens ImageDetailActivity at the clicked position with the activity's
 * ImageSetBean. The more, cast and play callbacks only check that their arguments are non-null.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import bridazo.tv.cast.screen.mirroring.remote.adapter.RvMediaListAdapter;
import bridazo.tv.cast.screen.mirroring.remote.ui.activity.ImageDetailActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.activity.ImageListActivity;

public final class ImageListClickListener implements RvMediaListAdapter.OnItemActionListener {

   public final ImageListActivity activity;

   @Override
   public void onMoreClick(int position, View view, Object any) {
      Intrinsics.checkNotNull(view, "view");
      Intrinsics.checkNotNull(any, "any");
   }

    public ImageListClickListener(ImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Object any) {
      Intrinsics.checkNotNull(any, "any");
      ImageSetBean imageSetBean = this.activity.imageSetBean;
      if (null != imageSetBean) {
         ImageDetailActivity.start(activity, position, false, imageSetBean);
      } else {
         // An unset imageSetBean throws Kotlin's uninitialized-property exception naming
         // mImageSetBean, so the throw null after it is never reached.
         Intrinsics.throwUninitializedPropertyAccessException("mImageSetBean");
         throw null;
      }
    }

   @Override
   public void onCastClick(int position, Object any) {
      Intrinsics.checkNotNull(any, "any");
   }

   @Override
   public void onPlayClick(int position, Object any) {
      Intrinsics.checkNotNull(any, "any");
   }
}
