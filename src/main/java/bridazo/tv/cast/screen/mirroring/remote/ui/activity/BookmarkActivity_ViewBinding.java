/*
 * Connects a BookmarkActivity to its layout through Butter Knife. The constructor looks up the
 * title, list, clear-all and empty views, casts them into the activity's fields, and sets
 * debouncing click listeners on clear_all and iv_back, which both call onViewClicked. The two
 * clickable views are kept in fields so unbind can detach their listeners. unbind nulls the
 * activity's fields and may run only once per binding.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bridazo.tv.cast.screen.mirroring.remote.R;

public class BookmarkActivity_ViewBinding implements Unbinder {
  public BookmarkActivity target;

  public View clearAllView;

  public View backView;

  @UiThread
  public BookmarkActivity_ViewBinding(final BookmarkActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    // The description names both the field and the method, so a failed lookup reports every
    // binding that depends on clear_all.
    view = Utils.findRequiredView(source, R.id.clear_all, "field 'mClearAll' and method 'onViewClicked'");
    target.mClearAll = Utils.castView(view, R.id.clear_all, "field 'mClearAll'", ImageView.class);
    clearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mClEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'mClEmpty'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarkActivity target = this.target;
    // A second unbind throws here, because the first call set target to null before clearing
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvData = null;
    target.mClearAll = null;
    target.mClEmpty = null;

    clearAllView.setOnClickListener(null);
    clearAllView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
