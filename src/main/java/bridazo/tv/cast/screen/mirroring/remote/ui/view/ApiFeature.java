/*
 * Parcels a feature as a name and a version inside an object header, using field ids 1 and 2.
 * Reading walks the fields until the recorded end and skips unknown ids, so a parcel with extra
 * fields still reads.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Parcel;

/** A feature of an API: its name and version. */
public final class ApiFeature extends SafeParcel {
    public static final Creator<ApiFeature> CREATOR = new Creator<ApiFeature>() {
        @Override
        public ApiFeature createFromParcel(Parcel parcel) {
            int end = CoroutineUtils.validateObjectHeader(parcel);
            String name = null;
            // A field that is missing leaves name null and version 0.
            int version = 0;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The low 16 bits of each header hold the field id, while the read helpers take
                // the whole header.
                switch (0xffff & header) {
                    case 1:
                        name = CoroutineUtils.createString(parcel, header);
                        break;
                    case 2:
                        version = CoroutineUtils.readInt(parcel, header);
                        break;
                    default:
                        CoroutineUtils.skipUnknownField(parcel, header);
                        break;
                }
            }
            // Called after the loop, so the final position is checked against the object's end.
            CoroutineUtils.ensureAtEnd(parcel, end);
            return new ApiFeature(name, version);
        }

        @Override
        public ApiFeature[] newArray(int size) {
            return new ApiFeature[size];
        }
    };

    public final String name;
    public final int version;

    public ApiFeature(String name, int version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = CoroutineUtils.beginObjectHeader(parcel);
        CoroutineUtils.writeString(parcel, 1, name, false);
        CoroutineUtils.writeInt(parcel, 2, version);
        CoroutineUtils.finishObjectHeader(parcel, start);
    }
}
