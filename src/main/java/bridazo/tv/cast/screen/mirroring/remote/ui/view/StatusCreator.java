package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a VersionedPayload; fields may come in any order, and unknown ids are skipped.
 */
public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = CoroutineUtils.validateObjectHeader(parcel);
        SignInAccountParcel signInAccountParcel = null;
        // A field that is absent leaves the value at 0 and the account at null.
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is kept in the low 16 bits of the header
            int fieldId = 0xffff & header;
            // A header of 0x00040001 selects field 1, the int; field 2 holds the account parcel.
            if (fieldId == 1) {
                i = CoroutineUtils.readInt(parcel, header);
            } else if (fieldId != 2) {
                CoroutineUtils.skipUnknownField(parcel, header);
            } else {
                signInAccountParcel = CoroutineUtils.createParcelable(parcel, header, SignInAccountParcel.CREATOR);
            }
        }
        // Confirms that reading stopped exactly at the declared end.
        CoroutineUtils.ensureAtEnd(parcel, end);
        return new VersionedPayload(i, signInAccountParcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VersionedPayload[size];
    }
}
