/*
 * Stand-in for Google Play services' flags helper (not served): runs a callable that reads the
 * disk while StrictMode lets the thread do so.
 */
package com.google.android.gms.internal.flags;

import android.os.StrictMode;

import java.util.concurrent.Callable;

public final class zze {
    private zze() {
    }

    /** Runs the callable with disk reads allowed, restores the thread policy after, and returns its value. */
    public static <T> T zza(Callable<T> callable) throws Exception {
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        try {
            return callable.call();
        } finally {
            StrictMode.setThreadPolicy(policy);
        }
    }
}
