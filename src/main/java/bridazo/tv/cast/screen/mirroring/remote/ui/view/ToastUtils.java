package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import bridazo.tv.cast.screen.mirroring.remote.common.MyApp;

/** Shows a short toast from any thread. */
public class ToastUtils {
    public static void show(String message) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(MyApp.appContext, message, Toast.LENGTH_SHORT).show());
    }
}
