// Stand-in for Google Play services' parcel helpers of binder calls (not served).
package com.google.android.gms.internal.common;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class zzd {
    private zzd() {
    }

    /** A presence flag, then the object. */
    public static void zza(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    /** The interface's binder, or null. */
    public static void zza(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static boolean zza(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
