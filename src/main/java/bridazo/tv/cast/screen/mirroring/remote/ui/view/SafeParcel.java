/*
 * Fixes describeContents to 0, which reports no special contents such as file descriptors, so
 * subclasses only need to write themselves.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Parcelable;

/** Base of the Parcelables written in the safe-parcel format of CoroutineUtils. */
public abstract class SafeParcel implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
