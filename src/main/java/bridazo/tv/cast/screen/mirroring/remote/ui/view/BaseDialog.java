package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import bridazo.tv.cast.screen.mirroring.remote.R;

/** A dialog that shows its builder's custom view, with the builder's cancel rules. */
public class BaseDialog extends Dialog {
    public final BaseDialogBuilder builder;

    public BaseDialog(BaseDialogBuilder builder) {
        super(builder.context, R.style.AppDialog);
        this.builder = builder;
        if (builder.customView != null) {
            setContentView(builder.customView);
        }
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    public static class BaseDialogBuilder {
        public final Context context;
        public View customView;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;

        public BaseDialogBuilder(Context context) {
            this.context = context;
        }

        /** Inflates the layout as the dialog's view, inside a ScrollView when asked to. */
        public BaseDialogBuilder setLayout(int layoutId, boolean wrapInScrollView) {
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            if (wrapInScrollView) {
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(view);
                view = scrollView;
            }
            customView = view;
            return this;
        }
    }
}
