/*
 * Static helpers shared across the screens; none keeps state of its own, and each reads shared
 * singletons such as the billing manager, the ad navigator, app preferences or the LitePal
 * database. The two ad helpers share one gate: isProUser is checked first and, when it is true,
 * the caller's callback runs at once with no ad work. Callers must therefore treat the callback as
 * the single way to continue, whether or not an ad appears.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.billing.pay.BillingPayManager;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

import bridazo.tv.cast.screen.mirroring.remote.bean.BookMarkBean;
import bridazo.tv.cast.screen.mirroring.remote.common.MyApp;

public class AppUtils {

    /**
     * Subscribers get the callback immediately with no ad request. Others load through AdLoader
     * with video starting muted and the AdChoices icon placed top right, and retryCount is passed
     * on unchanged.
     */
    public static void loadNativeAd(Context context, AdUnit adUnit, int retryCount, NativeAdCallback callback) {
        if (isProUser()) {
            callback.onNativeAdResult();
        } else {
            AdLoader.loadAd(context, adUnit,
                    new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder()
                            .setStartMuted(true).build()).setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build(),
                    retryCount, callback);
        }
    }

    /**
     * Each timestamp is formatted to a yyyy-MM-dd string and parsed back, which cuts it to local
     * midnight in the default time zone before any Calendar fields are compared. timeUtil 1
     * compares day of year, 2 week of year and 3 month, each together with era and year. Any other
     * value falls through to false, and so does any exception.
     */
    @SuppressLint("SimpleDateFormat")
    public static boolean isSamePeriod(int timeUtil, long nowTime,
                                       long beforeTime) {
        // timeUtil 1 day/2 week/3 month
        try {
            Calendar nowDate = Calendar.getInstance();
            Calendar beforeDate = Calendar.getInstance();
            SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat dft2 = new SimpleDateFormat("yyyy-MM-dd");

            String nowTimeStr = dft.format(nowTime);
            String beforeTimeStr = dft2.format(beforeTime);
            Date now = dft.parse(nowTimeStr);
            Date before = dft2.parse(beforeTimeStr);

            nowDate.setTime(now);
            beforeDate.setTime(before);


            // Example: two times an hour apart, one just before and one just after local midnight,
            // get different DAY_OF_YEAR values, so this returns false even though they are close.
            if (timeUtil == 1) {
                if (nowDate.get(Calendar.ERA) == beforeDate.get(Calendar.ERA)
                        && nowDate.get(Calendar.YEAR) == beforeDate
                        .get(Calendar.YEAR)
                        && nowDate.get(Calendar.DAY_OF_YEAR) == beforeDate
                        .get(Calendar.DAY_OF_YEAR)) {
                    return true;
                } else
                    return false;

            } else if (timeUtil == 2) {
                if (nowDate.get(Calendar.ERA) == beforeDate.get(Calendar.ERA)
                        && nowDate.get(Calendar.YEAR) == beforeDate
                        .get(Calendar.YEAR)
                        && nowDate.get(Calendar.WEEK_OF_YEAR) == beforeDate
                        .get(Calendar.WEEK_OF_YEAR)) {
                    return true;
                } else
                    return false;

            } else if (timeUtil == 3) {
                if (nowDate.get(Calendar.ERA) == beforeDate.get(Calendar.ERA)
                        && nowDate.get(Calendar.YEAR) == beforeDate
                        .get(Calendar.YEAR)
                        && nowDate.get(Calendar.MONTH) == beforeDate
                        .get(Calendar.MONTH)) {
                    return true;
                } else
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * && binds tighter than ||, so this is true when a subscription record exists, or when
     * billingConfig is present and not disabled. With no subscription and a null billingConfig it
     * is false.
     */
    public static boolean isProUser() {
        return BillingPayManager.getInstance().subscriptionInfo != null || MyApp.billingConfig != null && !MyApp.billingConfig.disabled;
    }

    /**
     * With isFull only the navigation bar is hidden and the status bar stays. The notch case
     * narrows the flags to sticky and stable, which leaves the navigation bar shown. Without
     * isFull both bars are hidden.
     */
    public static void setImmersiveMode(boolean isFull, boolean isNotch, Activity activity) {
        if (isFull) {
            int visibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            if (isNotch) {
                visibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = activity.getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                    // Drawing system bar backgrounds lets the window paint the bars itself; this
                    // flag needs Lollipop, hence the version check around this block.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
            SystemBarHelper.apply(activity);

        } else {
            // Hides both the status and navigation bars and lays content out behind them; sticky
            // immersion lets a swipe reveal the bars briefly before they hide again.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * The callback is how the caller continues. It runs at once for subscribers or when no ad is
     * ready; otherwise it is stored on the shared navigator instead of being run here.
     */
    public static void showInterstitialAd(Context context, AdUnit adUnit, FinishCallback callback) {
        if (isProUser()) {
            callback.onFinish();
        } else {
            ActivityNavigator navigator = ActivityNavigator.getInstance();
            InterstitialAd interstitialAd = navigator.interstitialAds.get(adUnit);
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                // Stored before show() is called, so anything that reads pendingCallback while the
                // ad is up finds this caller's callback.
                navigator.pendingCallback = callback;
                interstitialAd.show();
            } else {
                // Not ready yet: start loading for next time and continue right away
                Context applicationContext = context.getApplicationContext();
                // The application context keeps the background load from holding on to a possibly
                // short-lived screen context; the null callback means nothing waits on this load.
                if (adUnit.shouldPreload()) {
                    navigator.loadInterstitialAd(applicationContext, adUnit, null);
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }
        }
    }


    /**
     * outBitmap is the same object as bitmap, so the blurred pixels overwrite the caller's bitmap
     * and that same instance is returned. The U8_4 element expects four 8-bit channels, which
     * matches ARGB_8888 bitmaps. There is no catch, so any RenderScript error propagates after the
     * finally block has released resources.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        Bitmap outBitmap = bitmap;
        RenderScript rs =null;
        Allocation input =null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;

        try {
            //Create renderscript
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());

            //Create allocation from Bitmap
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            output = Allocation.createTyped(rs, input.getType());

            //Create script
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            //Set blur radius
            blur.setInput(input);
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25; a value outside that range
            // makes setRadius throw.
            blur.setRadius(radius);
            //Start script
            blur.forEach(output);

            //Copy script result into bitmap
            output.copyTo(outBitmap);

        } finally {

            if (rs != null) {
                // From Marshmallow on, releaseAllContexts releases every RenderScript context in
                // the process, not only rs; earlier versions destroy just this one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    RenderScript.releaseAllContexts();
                } else {
                    rs.destroy();
                }
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }


        }

        return outBitmap;

    }

    /**
     * Loads every bookmark row, keeps those flagged as collected and reverses them, so they come
     * out in the opposite of findAll's order. An empty table gives an empty list, not null.
     */
    public static List<BookMarkBean> getCollectedBookmarks(){
        List<BookMarkBean> savedBookmarks = new ArrayList<>();
        List<BookMarkBean> bookmarks = LitePal.findAll(BookMarkBean.class);
        for (BookMarkBean bean : bookmarks) {
            if (bean.isCollect()) {
                savedBookmarks.add(bean);
            }
        }
        Collections.reverse(savedBookmarks);
        return savedBookmarks;
    }

    /**
     * The keyboard is found through the view's window token; flags 0 hides it even if it was shown
     * explicitly.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Reads the has_rated preference, which is false when it was never written.
     */
    public static boolean hasRated(Context context) {
        return PrefUtils.getBoolean(context,"has_rated",false);
    }

    /**
     * JavaScript, wide viewport, overview mode and zoom let the page fit the dialog's width, and
     * LOAD_NO_CACHE fetches it from the network on every open. A plain WebViewClient keeps link
     * navigation inside the view instead of handing it to another app.
     */
    public static void setupPrivacyPolicyView(PrivacyDialogHolder holder, DialogInterface dialog) {
        WebSettings webSettings = holder.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        holder.setWebViewClient(new WebViewClient());
        holder.loadUrl("https://privacy-policy.example/home");
    }

}
