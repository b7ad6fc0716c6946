/*
 * Wraps a SignInAccountParcel with a version number for parceling. writeToParcel writes the
 * version as field 1 and the payload as field 2 between an opening and a closing object header.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Parcel;
import android.os.Parcelable;

public final class VersionedPayload extends SafeParcel {

    public final int version;
    public final SignInAccountParcel payload;
    public static final Parcelable.Creator<VersionedPayload> CREATOR = new StatusCreator();

    public VersionedPayload(SignInAccountParcel payload) {
        // The single-argument constructor always uses version 1.
        this.version = 1;
        this.payload = payload;
    }

    public VersionedPayload(int version, SignInAccountParcel payload) {
        this.version = version;
        this.payload = payload;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned header value is passed back to finishObjectHeader, so both fields must be
        // written between these two calls.
        int header = CoroutineUtils.beginObjectHeader(dest);
        CoroutineUtils.writeInt(dest, 1, this.version);
        CoroutineUtils.writeParcelable(dest, 2, this.payload, flags, false);
        CoroutineUtils.finishObjectHeader(dest, header);
    }
}
