/*
 * A BaseDialog that reports the TV connection failure. Its window gets a transparent background
 * and the full screen width.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.view.View;
import android.view.WindowManager;

import bridazo.tv.cast.screen.mirroring.remote.R;

/** Says that the TV could not be connected; its button closes it. */
public class ConnectFailedDialog extends BaseDialog {
    public ConnectFailedDialog(BaseDialogBuilder builder) {
        super(builder);
        // getWindow can return null, and then the background and width are left unchanged.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = PrefUtils.getScreenWidth(getContext());
            getWindow().setAttributes(params);
        }
        View ok = builder.customView.findViewById(R.id.tv_ok);
        // If the layout has no tv_ok view, the dialog has no button that closes it.
        if (ok != null) {
            ok.setOnClickListener(v -> dismiss());
        }
    }
}
