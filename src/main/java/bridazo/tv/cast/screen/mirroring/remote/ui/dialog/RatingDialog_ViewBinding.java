/*
 * Wires the rating dialog's two buttons to its click handler. The constructor finds the close and
 * rate views in the source view and attaches debouncing listeners that call onViewClicked with the
 * clicked view. unbind detaches both listeners and nulls the references.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bridazo.tv.cast.screen.mirroring.remote.R;

public class RatingDialog_ViewBinding implements Unbinder {
  public RatingDialog target;

  public View closeView;

  public View rateView;

  @UiThread
  public RatingDialog_ViewBinding(final RatingDialog target, View source) {
    this.target = target;

    View view;
    // This throws if the layout lacks the id; the text names the method that required it.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rate, "method 'onViewClicked'");
    rateView = view;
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
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners keeps stale clicks from reaching a released dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    rateView.setOnClickListener(null);
    rateView = null;
  }
}
