/*
 * Builds a Dialog in the app's dialog style from a BaseDialogBuilder. The builder collects the
 * view, an optional positive button and the cancel rules, and the dialog's constructor reads them
 * once. Changing builder fields after the dialog is made leaves that dialog as it was.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import bridazo.tv.cast.screen.mirroring.remote.R;

/** A dialog that shows its builder's custom view, with the builder's cancel rules. */
public class BaseDialog extends Dialog {
    public final BaseDialogBuilder builder;
    private Button positiveButton;

    public BaseDialog(BaseDialogBuilder builder) {
        super(builder.context, R.style.AppDialog);
        this.builder = builder;
        // Without a custom view no content view is set at all, and the positive button is skipped
        // too.
        if (builder.customView != null) {
            View content = builder.customView;
            if (builder.positiveText != 0) {
                // The positive button stands under the custom view and runs the builder's callback.
                LinearLayout column = new LinearLayout(builder.context);
                column.setOrientation(LinearLayout.VERTICAL);
                column.addView(content);
                positiveButton = new Button(builder.context);
                positiveButton.setText(builder.positiveText);
                // A nonzero positiveText needs positiveCallback to be set first, since the click
                // calls it with this dialog.
                positiveButton.setOnClickListener(v -> builder.positiveCallback.onClick(this));
                column.addView(positiveButton);
                content = column;
            }
            setContentView(content);
        }
        setOnShowListener(builder.showListener);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    /**
     * Answers the positive button, or null when the builder had no positive text.
     */
    public Button getActionButton(DialogAction action) {
        return positiveButton;
    }

    public static class BaseDialogBuilder {
        public final Context context;
        public View customView;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        public int positiveText;
        public DialogCallback positiveCallback;
        public DialogInterface.OnShowListener showListener;

        public BaseDialogBuilder(Context context) {
            this.context = context;
        }

        /** Inflates the layout as the dialog's view, inside a ScrollView when asked to. */
        public BaseDialogBuilder setLayout(int layoutId, boolean wrapInScrollView) {
            // Inflated without a parent, so the layout parameters on the layout's root are not
            // applied.
            return customView(LayoutInflater.from(context).inflate(layoutId, null), wrapInScrollView);
        }

        /** The dialog's view, inside a ScrollView when asked to. */
        public BaseDialogBuilder customView(View view, boolean wrapInScrollView) {
            if (wrapInScrollView) {
                // The view becomes the ScrollView's only child, and the ScrollView is what the
                // dialog shows.
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(view);
                view = scrollView;
            }
            customView = view;
            return this;
        }

        /**
         * Takes a string resource id; 0, the default, means no positive button.
         */
        public BaseDialogBuilder positiveText(int textId) {
            positiveText = textId;
            return this;
        }
    }
}
