// Stand-in for Google Play services' result receiver (not served): it receives a result Bundle.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public interface zzw {
    void zza(Bundle result);
}
