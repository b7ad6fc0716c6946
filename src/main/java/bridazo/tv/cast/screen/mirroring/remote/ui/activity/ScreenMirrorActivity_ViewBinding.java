/*
 * Binds ScreenMirrorActivity to its layout. It stores the top container and both message views in
 * the activity's fields and sends back and start taps to onViewClicked. The two clickable views
 * are kept here so that unbind can remove their listeners, and unbind throws if it is called a
 * second time.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bridazo.tv.cast.screen.mirroring.remote.R;

public class ScreenMirrorActivity_ViewBinding implements Unbinder {
    public ScreenMirrorActivity target;

    public View viewBack;

    public View viewStart;

    @UiThread
    public ScreenMirrorActivity_ViewBinding(final ScreenMirrorActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type.
        target.mClTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'mClTop'", ConstraintLayout.class);
        target.mTvMessageOne = Utils.findRequiredViewAsType(source, R.id.tv_message_one, "field 'mTvMessageOne'", TextView.class);
        target.mTvMessageTwo = Utils.findRequiredViewAsType(source, R.id.tv_message_two, "field 'mTvMessageTwo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_start, "method 'onViewClicked'");
        viewStart = view;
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
        ScreenMirrorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMessageOne = null;
        target.mTvMessageTwo = null;

        // Listeners are detached so that a tap after unbind cannot reach the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewStart.setOnClickListener(null);
        viewStart = null;
    }
}
