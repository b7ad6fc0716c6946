/*
 * Sends named events, with an optional string value, to MobclickAgent using the application
 * context, so callers need no Activity.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.umeng.analytics.MobclickAgent;

import bridazo.tv.cast.screen.mirroring.remote.common.MyApp;

/** Hands the app's events to umeng. */
public class Analytics {
    public static void logEvent(String event) {
        MobclickAgent.onEvent(MyApp.appContext, event);
    }

    public static void logEvent(String event, String value) {
        MobclickAgent.onEvent(MyApp.appContext, event, value);
    }
}
