// Stand-in for umeng's analytics SDK (not served): a plain stand-in that keeps the setup it is
// given and sends nothing anywhere.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static String appKey;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        // Only the key is kept; umeng's init also uses the channel and the other arguments.
        UMConfigure.appKey = appKey;
    }
}
