/*
 * Builds and shows the end-cast dialog from dialog_end_cast. The confirm and cancel views each
 * dismiss it and report true or false to an ExitDialogListener.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.app.Activity;
import android.view.View;

import bridazo.tv.cast.screen.mirroring.remote.R;

/** Asks whether to end the cast; each button closes the dialog and hands its answer on. */
public class ConfirmDialog {

    public static void show(Activity activity, final ExitDialogListener listener) {
        BaseDialog.BaseDialogBuilder builder = new BaseDialog.BaseDialogBuilder(activity);
        builder.setLayout(R.layout.dialog_end_cast, false);
        // The dialog is created before the click listeners are set, so both handlers can capture
        // it and dismiss it.
        final BaseDialog dialog = new BaseDialog(builder);
        builder.customView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener runs after the dialog has already closed.
                dialog.dismiss();
                listener.onResult(true);
            }
        });
        builder.customView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onResult(false);
            }
        });
        dialog.show();
    }

    public interface ExitDialogListener {
        /**
         * isExit is true from the confirm view and false from the cancel view.
         */
        void onResult(boolean isExit);
    }
}
