/*
 * Wires the clear-all dialog's two buttons to its click handler. The constructor finds the delete
 * and cancel views in the source view and gives each a debouncing listener that forwards the
 * clicked view to onViewClicked. unbind removes both listeners and clears every reference.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bridazo.tv.cast.screen.mirroring.remote.R;

public class ClearAllDialog_ViewBinding implements Unbinder {
  public ClearAllDialog target;

  public View deleteView;

  public View cancelView;

  @UiThread
  public ClearAllDialog_ViewBinding(final ClearAllDialog target, View source) {
    this.target = target;

    View view;
    // The lookup throws when the id is absent; the text names the method that needed the view.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind a second time throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are detached before the views are dropped, so no click reaches a dialog that is no
    // longer bound.
    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
