/*
 * Wraps a Bundle of parameters for the safe-parcel format and stores it under field id 2. The
 * reader skips every other id. The constructor turns a null bundle into an empty one, so toBundle
 * and writeToParcel always have a bundle to copy.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Bundle;
import android.os.Parcel;

/** The parameters of an event or request: a safe parcel over a Bundle. */
public final class EventParams extends SafeParcel {
    public static final Creator<EventParams> CREATOR = new Creator<EventParams>() {
        @Override
        public EventParams createFromParcel(Parcel parcel) {
            int end = CoroutineUtils.validateObjectHeader(parcel);
            Bundle bundle = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // Only id 2 is kept. If that field is absent, the constructor below still supplies
                // an empty bundle.
                if ((header & 0xffff) == 2) {
                    bundle = CoroutineUtils.createBundle(parcel, header);
                } else {
                    CoroutineUtils.skipUnknownField(parcel, header);
                }
            }
            CoroutineUtils.ensureAtEnd(parcel, end);
            return new EventParams(bundle);
        }

        @Override
        public EventParams[] newArray(int size) {
            return new EventParams[size];
        }
    };

    private final Bundle bundle;

    public EventParams(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    /** A copy of the parameters. */
    public Bundle toBundle() {
        return new Bundle(bundle);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = CoroutineUtils.beginObjectHeader(parcel);
        // writeBundle receives a fresh copy from toBundle rather than the stored field itself.
        CoroutineUtils.writeBundle(parcel, 2, toBundle(), false);
        CoroutineUtils.finishObjectHeader(parcel, start);
    }
}
