// Stand-in for umeng's analytics SDK (not served): a plain stand-in that logs each event to
// android.util.Log (tag "MobclickAgent") and sends nothing anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public enum PageMode {
        AUTO, MANUAL
    }

    public static PageMode pageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("MobclickAgent", eventId + " " + label);
    }
}
