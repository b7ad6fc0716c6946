// Stand-in for Google Play services' measurement Handler (not served): a Handler on the given looper.
package com.google.android.gms.internal.measurement;

import android.os.Handler;
import android.os.Looper;

public class zzq extends Handler {
    public zzq(Looper looper) {
        super(looper);
    }
}
