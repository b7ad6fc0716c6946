// Stand-in for the logging and bundle helpers of Google Play's billing library (not served), with
// the project's types in their signatures: log lines, the extra-params bundle a consume sends, and
// the debug message a service reply carries.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

import bridazo.tv.cast.screen.mirroring.remote.ui.view.ConsumeParams;

public final class zza {
    private zza() {
    }

    public static void zza(String tag, String message) {
        Log.d(tag, message);
    }

    public static void zzb(String tag, String message) {
        Log.w(tag, message);
    }

    public static Bundle zza(ConsumeParams params, boolean supportsExtraParams, String clientVersion) {
        Bundle bundle = new Bundle();
        if (supportsExtraParams) {
            bundle.putString("playBillingLibraryVersion", clientVersion);
        }
        return bundle;
    }

    public static String zzb(Bundle reply, String tag) {
        Object message = reply == null ? null : reply.get("DEBUG_MESSAGE");
        if (message == null) {
            return "";
        }
        if (!(message instanceof String)) {
            zzb(tag, "Unexpected type for debug message: " + message.getClass().getName());
            return "";
        }
        return (String) message;
    }
}
