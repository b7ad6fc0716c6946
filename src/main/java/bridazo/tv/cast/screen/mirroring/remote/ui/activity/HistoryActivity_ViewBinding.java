/*
 * Wires HistoryActivity's layout into its fields and click handling. The constructor looks up four
 * display views and the clear-all button, stores them on the activity, and sends clicks on
 * clear-all and back to the activity's single onViewClicked. The two clickable views are also kept
 * here so unbind can detach their listeners after clearing the activity's fields, and unbind may
 * run only once.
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

public class HistoryActivity_ViewBinding implements Unbinder {
    public HistoryActivity target;

    /**
     * Held only so unbind can remove the listener; the activity's mClearAll field is nulled
     * separately.
     */
    public View viewClearAll;

    public View viewBack;

    @UiThread
    public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the quoted field, if the id is missing from the
        // layout or the view has another type, so a layout change shows up at bind time.
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mClEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'mClEmpty'", ConstraintLayout.class);
        target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
        // One lookup serves both as the field and as the click target, which is why the
        // description names both.
        view = Utils.findRequiredView(source, R.id.clear_all, "field 'mClearAll' and method 'onViewClicked'");
        target.mClearAll = Utils.castView(view, R.id.clear_all, "field 'mClearAll'", ImageView.class);
        viewClearAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back arrow gets no activity field; only its listener is bound.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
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
        HistoryActivity target = this.target;
        // A second unbind call throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvEmpty = null;
        target.mTvEmpty = null;
        target.mClEmpty = null;
        target.mRvData = null;
        target.mClearAll = null;

        viewClearAll.setOnClickListener(null);
        viewClearAll = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
