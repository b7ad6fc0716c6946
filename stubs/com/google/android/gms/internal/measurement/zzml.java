// Stand-in for Google Play services' consent-mode switch (not served): it is on.
package com.google.android.gms.internal.measurement;

public final class zzml {
    private zzml() {
    }

    public static boolean zzb() {
        return true;
    }
}
