/*
 * Modal connecting dialog built from a fixed layout. The shared factory builds it, turns off
 * cancelling by an outside touch, shows it at once and returns it. The constructor widens the
 * window, centers it and clears its background, and dismiss passes the close on to an optional
 * listener after the dialog itself has closed.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import bridazo.tv.cast.screen.mirroring.remote.R;

public final class ConnectingDialog extends BaseDialog {
    /**
     * A single shared factory; its constructor is private, so this is the only instance.
     */
    public static final ConnectingDialog.Factory factory = new ConnectingDialog.Factory();
    public ConnectingDialog.DismissListener dismissListener;


    public static final class Factory {

        private Factory() {
        }

        public final ConnectingDialog create(@NonNull Context context, DismissListener dismissListener) {
            BaseDialog.BaseDialogBuilder builder = new BaseDialog.BaseDialogBuilder(context);
            builder.setLayout(R.layout.dialog_connecting, false);
            builder.canceledOnTouchOutside = false;
            ConnectingDialog dialog = new ConnectingDialog(builder, dismissListener);
            // Shown before returning, so callers always receive a dialog that is already on
            // screen.
            dialog.show();
            return dialog;
        }
    }

    public ConnectingDialog(BaseDialog.BaseDialogBuilder builder, DismissListener dismissListener) {
        super(builder);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (layoutParams != null) {
                layoutParams.width = PrefUtils.getScreenWidth(this.getContext());
            }
            window.setAttributes(layoutParams);
            // The transparent background lets the layout's own shape show.
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        this.dismissListener = dismissListener;
    }

    @Override
    public void dismiss() {
        // super.dismiss() runs first, so the listener only hears about the close once the dialog
        // has closed; a null listener is skipped.
        super.dismiss();
        DismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.dismiss();
        }

    }

    public interface DismissListener {
        void dismiss();
    }
}
