package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * What BaseActivity needs to know of the device to style the status bar: the ROM's names and
 * version, whether the screen has a cutout (then content goes immersive around it), and whether
 * the device is one whose status bar can't be fully transparent.
 */
public class ScreenTracker {
    public static String romNames = "";
    public static String romVersion = "";
    public static boolean hasCutout;

    private static final String[] ROM_VERSION_KEYS = {"ro.miui.ui.version.name", "ro.build.version.emui",
            "ro.vivo.os.version", "ro.build.version.opporom", "ro.smartisan.version"};

    public static void init(Activity activity) {
        romNames = (Build.MANUFACTURER + " " + Build.BRAND + " " + Build.DISPLAY).toLowerCase(Locale.ROOT);
        romVersion = "";
        for (String key : ROM_VERSION_KEYS) {
            String value = systemProperty(key);
            if (!value.isEmpty()) {
                romVersion = value;
                break;
            }
        }
    }

    private static String systemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Lets the window draw into a display cutout when the attached decor view reports one. */
    public static void applyImmersive(Window window, View decorView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        WindowInsets insets = decorView.getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        hasCutout = cutout != null;
        if (hasCutout) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(params);
        }
    }

    public static boolean isImmersiveEnabled() {
        return hasCutout;
    }

    /** Meizu's Flyme draws its own status bar tint over a transparent one. */
    public static boolean isSpecialDevice() {
        return romNames.contains("meizu") || romNames.contains("flyme");
    }
}
