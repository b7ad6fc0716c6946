/*
 * Shows the premium purchase screen: it fills the monthly, yearly and lifetime price labels from
 * billing data, shrinks and shifts the title as the page scrolls, and starts a purchase when a
 * price card is tapped. initViews asks BillingPayManager for subscription and in-app product
 * details. Matching results are stored in monthlyProduct, yearlyProduct and the app-wide
 * MyApp.billingConfig, which onViewClicked later hands to purchase. initData measures the title
 * and installs the scroll listener that drives animateTitle, whose animator rewrites the shared
 * margin fields on each frame.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.arch.core.util.Function;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.billing.pay.BillingPayManager;
import com.billing.pay.livedata.MediatorSingleLiveEvent;

import java.util.List;

import org.json.JSONException;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.common.BaseActivity;
import bridazo.tv.cast.screen.mirroring.remote.common.MyApp;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.GradientColorTextView;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.MyScrollView;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrefUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AppUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.Analytics;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AdHelper;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BaseDialog;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.LogMessage;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ProductsCallback;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.LiveDataSwitchObserver;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrefsEditorUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ToastUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BillingConfig;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ViewHelper;

public class PremiumActivity extends BaseActivity {

    @BindView(R.id.tv_premium_text_message)
    public TextView mTvPremiumTextMessage;
    @BindView(R.id.sc_view)
    public MyScrollView mScView;
    @BindView(R.id.tv_premium_title)
    public TextView mTvPremiumTitle;
    @BindView(R.id.tv_year_price)
    public TextView mTvYearPrice;
    @BindView(R.id.tv_monthly_price)
    public GradientColorTextView mTvMonthlyPrice;
    @BindView(R.id.tv_lifetime_price)
    public GradientColorTextView mTvLifetimePrice;
    @BindView(R.id.tv_restore)
    public GradientColorTextView mTvRestore;
    @BindView(R.id.try_one_text)
    public GradientColorTextView mTryOneText;
    @BindView(R.id.try_two_text)
    public GradientColorTextView mTryTwoText;

    /**
     * Set by the subscription callback when a returned sku equals MyApp.subscriptionSkus index 0
     * (monthly) or index 1 (yearly). Each stays null until then, and the matching card tap does
     * nothing while it is null.
     */
    public BillingConfig monthlyProduct;
    public BillingConfig  yearlyProduct;

    public AdHelper adHelper;

    /** Shown while a purchase is being processed. */
    public BaseDialog loadingDialog;



    /**
     * Kept so that a scroll in the other direction can cancel a title animation that is still
     * running.
     */
    public ValueAnimator titleAnimator;

    /**
     * True once the shrink animation has been started; the scroll listener reads it so that each
     * direction starts only once.
     */
    public boolean isScrolledDown;
    /**
     * Top margin of the title in px, rewritten on each animation frame and set to 15 dp when an
     * animation ends. It starts at 0, so the first shrink has no vertical travel: maxTranslation
     * is min(0, 15 dp) = 0.
     */
    public int titleTopMargin;

    /**
     * Horizontal distance the title moves, computed by animateTitle from the screen width and
     * titleWidth.
     */
    public int titleLeftOffset;
    /**
     * Natural width of the title in px, measured once in initData.
     */
    public int titleWidth;

    public ConstraintLayout.LayoutParams titleLayoutParams;

    @Override
    public int getLayoutId() {
        return R.layout.activity_premium;
    }

    @Override
    public void initViews() {
        BillingPayManager billingPayManager = BillingPayManager.getInstance();
        // Receives the subscription products. On a failed result or fewer than two products it
        // shows fixed prices and returns, so monthlyProduct and yearlyProduct stay null and their
        // cards ignore taps.
        ProductsCallback subsCallback = (code, list) -> {
            if (!code || list.size() == 0 || list.size() <=1) {
                runOnUiThread(() -> {
                    mTvMonthlyPrice.setText("$4.99");
                    mTvYearPrice.setText(getString(R.string.premium_three_day)+" " + "$19.99" + " " + getString(R.string.premium_year_text));
                });
                return;
            }

            // Each product is matched against the two subscription skus on the UI thread. A sku
            // matching neither entry is ignored, and a later product with the same sku replaces
            // the earlier one.
            for (BillingConfig config : list) {
                config.toString();
                runOnUiThread(() -> {
                    if (MyApp.subscriptionSkus.get(0).equals(config.sku)) {
                        mTvMonthlyPrice.setText(config.price);//1个月订阅monthlyProduct.
                        monthlyProduct = config;
                    } else if (MyApp.subscriptionSkus.get(1).equals(config.sku)) {
                        mTvYearPrice.setText(getString(R.string.premium_three_day)+" " + config.price+" " + getString(R.string.premium_year_text));
                        yearlyProduct = config;
                    }
                });
            }
        };

        // Loads the subscription details once the sku type is posted
        MutableLiveData skuTypeData = new MutableLiveData<>();
        // Maps a sku type to the billing manager's live data for that type. The switch observer
        // feeds what that live data emits into skuDetailsEvent, whose observer passes the details
        // to handleSubsSkuDetails together with subsCallback.
        Function skuDetailsSource = (Function<Integer, LiveData>) skuType -> billingPayManager.getVipLiveData(skuType);
        MediatorSingleLiveEvent skuDetailsEvent = new MediatorSingleLiveEvent<>();
        skuDetailsEvent.addSource(skuTypeData, new LiveDataSwitchObserver(skuDetailsSource, skuDetailsEvent));
        skuDetailsEvent.observe(this, (Observer<List>) details -> billingPayManager.handleSubsSkuDetails(subsCallback, details));
        // Posting 1 sets the chain off; the source and the observer are attached before it.
        skuTypeData.setValue(1);
        // Lifetime price: only a product whose sku equals MyApp.lifetimeSkus index 0 is shown and
        // stored in MyApp.billingConfig. The year and monthly taps also require that value to be
        // non-null.
        BillingPayManager.getInstance().observeInAppSkus(this, (code, list1) -> {
            if (!code || list1.size() == 0) {
                runOnUiThread(() -> mTvLifetimePrice.setText("$29.99"));
                return;
            }
            for (BillingConfig config : list1) {
                config.toString();
                runOnUiThread(() -> {
                    if (MyApp.lifetimeSkus.get(0).equals(config.sku)) {
                        mTvLifetimePrice.setText(config.price);
                        MyApp.billingConfig = config;
                    }
                });
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        Analytics.logEvent("enter_vip");
        ViewHelper.hideViews(mTvRestore);
        // Measuring with UNSPECIFIED specs gives the title's natural width before layout has run,
        // so animateTitle can center it from the first scroll.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        mTvPremiumTitle.measure(w, h);
        titleWidth = mTvPremiumTitle.getMeasuredWidth();

        // Prepends the spacing character passed to start before the premium message.
        mTvPremiumTextMessage.setText(LogMessage
                .start("　")
                .append(getString(R.string.premium_text_message))
                .toString());


        mScView.setOnScrollListener(scrollY -> {
            boolean shouldAnimate;
            // The title shrinks once scrollY passes 120 px. It grows back while 0 <= scrollY <
            // 120, so a value of exactly 120 changes nothing. isScrolledDown stops the same
            // animation restarting on every scroll event.
            int minThreshold = 120;
            if (scrollY > minThreshold) {
                if (isScrolledDown) return;
                shouldAnimate = true;
            } else if (scrollY >= 0 && scrollY < minThreshold && isScrolledDown) {
                shouldAnimate = false;
            }  else {
                return;
            }
            // The direction is recorded only after the animation starts, so the next event in the
            // same range returns early.
            animateTitle(shouldAnimate);
            isScrolledDown = shouldAnimate;
        });

        // 读取文本
        String textContent = getString(R.string.premium_try);
        // Splits the try text on single spaces. Every word but the last, each with a trailing
        // space, goes to mTryOneText, and the last word goes to mTryTwoText: "Start free trial"
        // gives "Start free " and "trial ". With one word the loop adds nothing, the first view
        // shows the whole text and the second view is left as it was.
        String[] words = textContent.split(" ");
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < words.length - 1; i++) {
            result.append(words[i]+" ");
        }
        mTryOneText.setText(result.toString());
        if (words.length-1 <=0) {
            mTryOneText.setText(getString(R.string.premium_try));
        }else {
            mTryTwoText.setText(words[words.length-1]+" ");
        }

        adHelper = AdHelper.create(this);
        // The loading dialog cannot be dismissed with back or by touching outside, so it stays
        // until code closes it.
        BaseDialog.BaseDialogBuilder builder = new BaseDialog.BaseDialogBuilder(this);
        builder.setLayout(R.layout.dialog_loading_bg, false);
        builder.cancelable = false;
        builder.canceledOnTouchOutside = false;
        loadingDialog = new BaseDialog(builder);
    }

    /**
     * Animates the title between a large state and a small state over 300 ms. At value 1 it has 30
     * sp text, a top margin of maxTranslation + 10 dp and a left margin of 22 dp. At value 0 it
     * has 20 sp text, a top margin of 10 dp and a left margin of titleLeftOffset + 22 dp.
     * shouldAnimate true runs from 1 to 0, and false runs from 0 to 1.
     */
    public final void animateTitle(boolean shouldAnimate) {
        // A running animator is cancelled first so that two animators never write the title's
        // layout params in the same frames.
        if (titleAnimator != null && titleAnimator.isRunning()) {
            titleAnimator.cancel();
        }

        if (!shouldAnimate) {
            // The offset centers the title, less a small inset. On a 1080 px screen with a 400 px
            // title it is 540 - 200 - dpToPx(22) when growing and 540 - 200 - dpToPx(2) when
            // shrinking.
            titleLeftOffset = getResources().getDisplayMetrics().widthPixels / 2
                    - titleWidth / 2
                    - PrefUtils.dpToPx(this, 22);
        }else {
            titleLeftOffset = getResources().getDisplayMetrics().widthPixels / 2
                    - titleWidth / 2
                    - PrefUtils.dpToPx(this, 2);
        }

        // Vertical travel is capped at 15 dp and never exceeds the current top margin.
        int maxTranslation = Math.min(titleTopMargin, PrefUtils.dpToPx(this, 15));
        if (shouldAnimate) {
            titleAnimator = ValueAnimator.ofFloat(1, 0);
        } else {
            titleAnimator = ValueAnimator.ofFloat(0, 1);
        }
        titleAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            titleLayoutParams = (ConstraintLayout.LayoutParams) mTvPremiumTitle.getLayoutParams();
            // With maxTranslation 45 px and value 0.5, the top margin is (int) 22.5 = 22 px plus
            // the px of 10 dp.
            titleLayoutParams.topMargin = (int) (maxTranslation * value) + PrefUtils.dpToPx(this, 10);
            titleTopMargin = titleLayoutParams.topMargin;
            titleLayoutParams.leftMargin = (int) (titleLeftOffset * (1 - value)) + PrefUtils.dpToPx(this, 22);
            mTvPremiumTitle.setLayoutParams(titleLayoutParams);
            // setTextSize with one argument uses sp, so the text runs from 30 sp at value 1 to 20
            // sp at value 0.
            mTvPremiumTitle.setTextSize(20 + 10 * value);
        });
        titleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Also runs when the animator is cancelled, and it gives the next run a full 15 dp
                // of vertical travel.
                titleTopMargin = PrefUtils.dpToPx(PremiumActivity.this, 15);
            }
        });
        titleAnimator.setDuration(300).start();
    }

    @OnClick({R.id.iv_close, R.id.iv_year_bg, R.id.iv_monthly_bg, R.id.iv_lifetime_bg, R.id.tv_restore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // On the first close since install, the user is sent to CastToActivity and
                // is_first_install in the 100_cast_setting preferences is set to false. Later
                // closes only finish this screen.
                SharedPreferences preferences = getSharedPreferences("100_cast_setting", Context.MODE_PRIVATE);
                boolean isFirstInstall = preferences.getBoolean("is_first_install", true);
                if (isFirstInstall) {
                    navigateTo(CastToActivity.class);
                    SharedPreferences.Editor editor = getSharedPreferences("100_cast_setting", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("is_first_install", false);
                    PrefsEditorUtils.apply(editor);
                }
                finish();
                break;
            case R.id.iv_year_bg:
                // Subscription taps need both the matching product and the lifetime config, so
                // they do nothing until both billing queries have delivered a match.
                if (yearlyProduct == null || MyApp.billingConfig == null) return;
                purchase(yearlyProduct);
                break;
            case R.id.iv_monthly_bg:
                if (monthlyProduct == null || MyApp.billingConfig == null) return;
                purchase(monthlyProduct);
                break;
            case R.id.iv_lifetime_bg:
                // The lifetime tap also needs the stored config to be marked valid.
                if (MyApp.billingConfig == null || !MyApp.billingConfig.valid) return;
                purchase(MyApp.billingConfig);
                break;
            case R.id.tv_restore:
                // The restore label is hidden in initData. The pro check runs right after the
                // query is started, so the toast reflects the pro state at that moment.
                BillingPayManager.getInstance().queryPurchasesAsync();
                if (AppUtils.isProUser()) {
                    ToastUtils.show(getResources().getString(R.string.premium_purchase_successfully_restored));
                }
        }
    }

    public final void purchase(BillingConfig productDetail) {
        try {
            String bugSubsStr = "bugSubs: " + productDetail;
            BillingPayManager billingPayManager = BillingPayManager.getInstance();
            // Starts the billing flow with a callback that carries this screen and the product's
            // sku. A JSONException from the flow is printed and no purchase starts.
            billingPayManager.launchPurchaseFlow(this, productDetail, new PremiumActivityCallback(this, productDetail.sku));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The purchase flow that this screen starts; billing reports its end back to the screen. */
    public static class PremiumActivityCallback extends BillingPayManager.PurchaseFlow {
        public final PremiumActivity activity;

        public PremiumActivityCallback(PremiumActivity activity, String sku) {
            super(sku);
            this.activity = activity;
        }
    }
}
