package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.view.View;

import bridazo.tv.cast.screen.mirroring.remote.adapter.RvMediaListAdapter;
import bridazo.tv.cast.screen.mirroring.remote.ui.activity.ImageDetailActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.activity.ImageListActivity;

public final class ImageListClickListener implements RvMediaListAdapter.OnItemActionListener {

   public final ImageListActivity activity;

   @Override
   public void onItemChildClick(int position, View view, Object any) {
      NullChecks.checkNotNull(view, "view");
      NullChecks.checkNotNull(any, "any");
   }

    public ImageListClickListener(ImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Object any) {
      NullChecks.checkNotNull(any, "any");
      ImageSetBean imageSetBean = this.activity.imageSetBean;
      if (null != imageSetBean) {
         ImageDetailActivity.start(activity, position, false, imageSetBean);
      } else {
         NullChecks.throwUninitialized("mImageSetBean");
         throw null;
      }
    }

   @Override
   public void onItemLongClick(int position, Object any) {
      NullChecks.checkNotNull(any, "any");
   }

   @Override
   public void onItemDrag(int position, Object any) {
      NullChecks.checkNotNull(any, "any");
   }
}
