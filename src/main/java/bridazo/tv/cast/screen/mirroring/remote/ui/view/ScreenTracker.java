/*
 * Static state filled in steps. init builds a lowercase device string from build fields and reads
 * the first non-empty version property. applyImmersive checks the decor view's insets for a
 * cutout. The query methods answer from those statics or from the app configuration.
 * isSpecialDevice answers false until init has run, and isImmersiveEnabled stays false until
 * applyImmersive finds a cutout.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.Locale;

import bridazo.tv.cast.screen.mirroring.remote.common.MyApp;

/**
 * What BaseActivity needs to know of the device to style the status bar: the ROM's names and
 * version, whether the screen has a cutout (then content goes immersive around it), and whether
 * the device is one whose status bar can't be fully transparent.
 */
public class ScreenTracker {
    public static String romNames = "";
    public static String romVersion = "";
    public static boolean hasCutout;
    /** The status bar's height in px, -1 until StatueHeight measures it. */
    public static int statusBarHeight = -1;
    public static boolean tabletChecked;
    public static boolean isTablet;
    /** The display density once known, -1 while unknown. */
    public static float density = -1;

    /**
     * Checked in order; the first key with a non-empty value sets romVersion, so earlier keys win
     * when several are present.
     */
    private static final String[] ROM_VERSION_KEYS = {"ro.miui.ui.version.name", "ro.build.version.emui",
            "ro.vivo.os.version", "ro.build.version.opporom", "ro.smartisan.version"};

    public static void init(Activity activity) {
        // Manufacturer, brand and display id are joined and lowercased with the root locale, so
        // isSpecialDevice matches substrings regardless of case or the user's locale.
        romNames = (Build.MANUFACTURER + " " + Build.BRAND + " " + Build.DISPLAY).toLowerCase(Locale.ROOT);
        // Reset first, so a device with none of the keys ends with an empty version rather than
        // one from an earlier call.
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
            // SystemProperties is not part of the public SDK, so it is reached by reflection; get
            // is static, hence the null receiver.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            // Any reflection failure reads as an empty value, and init simply moves on to the next
            // key.
            return "";
        }
    }

    /** Lets the window draw into a display cutout when the attached decor view reports one. */
    public static void applyImmersive(Window window, View decorView) {
        // Display cutouts and the cutout layout mode exist only from API 28, so on older devices
        // hasCutout keeps whatever value it had.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        // getRootWindowInsets returns null while the view is detached, and that case is treated as
        // no cutout.
        WindowInsets insets = decorView.getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        // Overwritten on every call, so a later call for a window without a cutout turns immersive
        // mode back off.
        hasCutout = cutout != null;
        if (hasCutout) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Short-edges mode lets content lay out into the cutout; the attributes must be set
            // back on the window for the change to take effect.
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

    /** A screen of size class large or more, whose status bar may be the taller one. */
    public static boolean isLargeStatusBar() {
        // Masks screenLayout down to its size bits. Large and xlarge pass; normal and small do
        // not.
        int size = MyApp.appContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Logs the entry to a screen, named by its activity. */
    public static void trackScreen(Activity activity) {
        // The parameter is the activity's simple class name; for a ControllerActivity, the event
        // carries "ControllerActivity".
        Analytics.logEvent("enter_screen", activity.getClass().getSimpleName());
    }
}
