/*
 * Shows a full-width rating prompt and notifies a listener each time it is dismissed. The static
 * show stores the context and listener in static fields, which the click handler and the dismiss
 * override read later. Each call therefore replaces the values from earlier dialogs. Tapping rate
 * logs an event, saves "has_rated" in preferences and opens the app's store page. Tapping close or
 * rate dismisses the dialog.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.Analytics;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BaseDialog;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrefUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.StoreUtils;

public class RatingDialog extends BaseDialog {

    /**
     * This is cast to Activity when rate is tapped, so show must be given an Activity context or
     * that cast throws.
     */
    public static Context context;

    public static RatingDismissListener listener;

    public RatingDialog(BaseDialogBuilder builder) {
        super(builder);
        View customView = this.builder.customView;
        // Without a custom view no binding happens, and the buttons get no click handling.
        if (customView != null) {
            ButterKnife.bind(this, customView);
        }
    }

    public static void show(@NonNull Context activityContext, RatingDismissListener dismissListener) {
        context = activityContext;
        Analytics.logEvent("show_rate");
        listener = dismissListener;
        BaseDialogBuilder builder = new BaseDialogBuilder(context);
        builder.setLayout(R.layout.dialog_rating, false);
        RatingDialog dialog = new RatingDialog(builder);
        // Window changes apply only when a window exists: a transparent background and a width
        // equal to the display width in pixels.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = context.getResources().getDisplayMetrics().widthPixels;
            dialog.getWindow().setAttributes(params);
        }
        dialog.show();
    }

    @OnClick({R.id.tv_close, R.id.tv_rate})
    public  void onViewClicked(View view) {
        int id = view.getId();
        // Close goes straight to dismiss, rate does its work first, and any other id returns
        // without dismissing.
        if (id != R.id.tv_close) {
            if (id == R.id.tv_rate) {
                Analytics.logEvent("click_start");
                Activity activity = (Activity) context;
                PrefUtils.putBoolean(activity, "has_rated", true);
                StoreUtils.openAppPage(activity, activity.getPackageName());
            } else {
                return;
            }
        }
        this.dismiss();
    }

    /**
     * Every call to dismiss notifies the listener, not only the button path, and the base
     * dismissal runs first.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        RatingDismissListener ratingDismissListener = listener;
        if (ratingDismissListener != null) {
            ratingDismissListener.dismiss();
        }
    }

    public interface RatingDismissListener {
        void dismiss();
    }
}
