/*
 * Connects SettingActivity to its layout: it stores the ad view in the activity's mAdView field
 * and gives each of the five rows a click listener that calls onViewClicked. It keeps every row
 * view it touched so unbind can detach the listeners and drop the activity reference. The
 * constructor must run before the activity uses mAdView, and unbind may run only once.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.nativeAD.SettingNativeADView;

public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity target;

    /**
     * These fields are kept only so unbind can clear each listener, because every listener holds
     * the target activity.
     */
    public View backView,premiumView,shareView,privacyView,feedView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // The findRequired* helpers throw an IllegalStateException naming the field or method if
        // the id is missing from the layout. findRequiredViewAsType also fails if the view has a
        // different type.
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mAdView'", SettingNativeADView.class);
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a second click that comes before the first is handled.
        // This stops a double tap from, for example, opening PremiumActivity twice.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        premiumView = Utils.findRequiredView(source, R.id.cl_premium, "method 'onViewClicked'");
        premiumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        shareView = Utils.findRequiredView(source, R.id.cl_share, "method 'onViewClicked'");
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        privacyView = Utils.findRequiredView(source, R.id.cl_privacy, "method 'onViewClicked'");
        privacyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        feedView = Utils.findRequiredView(source, R.id.cl_feed, "method 'onViewClicked'");
        feedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind fails fast. After the first call target is null, and the view fields
        // below are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAdView = null;

        backView.setOnClickListener(null);
        backView = null;
        premiumView.setOnClickListener(null);
        premiumView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
        feedView.setOnClickListener(null);
        feedView = null;
    }
}
