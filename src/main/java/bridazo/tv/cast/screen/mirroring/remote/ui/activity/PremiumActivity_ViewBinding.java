/*
 * Connects PremiumActivity to its inflated layout. The constructor looks up each view by id,
 * stores it in the matching activity field, and routes taps on the close, year, monthly, lifetime
 * and restore views to onViewClicked. The clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners. unbind clears what the constructor set and may
 * run only once per binding.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.GradientColorTextView;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.MyScrollView;

public class PremiumActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as released.
     */
    public PremiumActivity target;

    /**
     * Kept, like the other view fields here, only so that unbind can remove the click listener.
     */
    public View viewRestore;

    public View viewClose;

    public View viewYearBg;

    public View viewMonthlyBg;

    public View viewLifetimeBg;

    @UiThread
    public PremiumActivity_ViewBinding(final PremiumActivity target, View source) {
        this.target = target;

        // Reused for each view that needs a click listener, with or without an activity field.
        View view;
        // The required lookups throw when the id is missing from the layout or the view has
        // another type, so a layout change fails at bind time rather than on first use.
        target.mTvPremiumTextMessage = Utils.findRequiredViewAsType(source, R.id.tv_premium_text_message, "field 'mTvPremiumTextMessage'", TextView.class);
        target.mScView = Utils.findRequiredViewAsType(source, R.id.sc_view, "field 'mScView'", MyScrollView.class);
        target.mTvPremiumTitle = Utils.findRequiredViewAsType(source, R.id.tv_premium_title, "field 'mTvPremiumTitle'", TextView.class);
        target.mTvYearPrice = Utils.findRequiredViewAsType(source, R.id.tv_year_price, "field 'mTvYearPrice'", TextView.class);
        target.mTvMonthlyPrice = Utils.findRequiredViewAsType(source, R.id.tv_monthly_price, "field 'mTvMonthlyPrice'", GradientColorTextView.class);
        target.mTvLifetimePrice = Utils.findRequiredViewAsType(source, R.id.tv_lifetime_price, "field 'mTvLifetimePrice'", GradientColorTextView.class);
        // The restore view is both a field and a click target, so it is found once and then cast
        // to the field type.
        view = Utils.findRequiredView(source, R.id.tv_restore, "field 'mTvRestore' and method 'onViewClicked'");
        target.mTvRestore = Utils.castView(view, R.id.tv_restore, "field 'mTvRestore'", GradientColorTextView.class);
        viewRestore = view;
        // The debouncing listener ignores further taps until it is re-enabled on the main thread,
        // so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTryOneText = Utils.findRequiredViewAsType(source, R.id.try_one_text, "field 'mTryOneText'", GradientColorTextView.class);
        target.mTryTwoText = Utils.findRequiredViewAsType(source, R.id.try_two_text, "field 'mTryTwoText'", GradientColorTextView.class);
        // The close view and the price card views have no activity field; they only receive taps.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_year_bg, "method 'onViewClicked'");
        viewYearBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_monthly_bg, "method 'onViewClicked'");
        viewMonthlyBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_lifetime_bg, "method 'onViewClicked'");
        viewLifetimeBg = view;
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
        PremiumActivity target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are, so any later call is caught by the check above.
        this.target = null;

        target.mTvPremiumTextMessage = null;
        target.mScView = null;
        target.mTvPremiumTitle = null;
        target.mTvYearPrice = null;
        target.mTvMonthlyPrice = null;
        target.mTvLifetimePrice = null;
        target.mTvRestore = null;
        target.mTryOneText = null;
        target.mTryTwoText = null;

        // Removing the listeners stops taps from reaching the activity after unbinding.
        viewRestore.setOnClickListener(null);
        viewRestore = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewYearBg.setOnClickListener(null);
        viewYearBg = null;
        viewMonthlyBg.setOnClickListener(null);
        viewMonthlyBg = null;
        viewLifetimeBg.setOnClickListener(null);
        viewLifetimeBg = null;
    }
}
