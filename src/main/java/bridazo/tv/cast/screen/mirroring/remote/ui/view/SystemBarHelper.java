package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/** Lets full-screen content reach into a display cutout. */
public class SystemBarHelper {
    public static void apply(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }
}
