package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Parcel;

/** A user property: its key, value and origin, as a safe parcel. */
public final class UserAttribute extends SafeParcel {
    public static final Creator<UserAttribute> CREATOR = new Creator<UserAttribute>() {
        @Override
        public UserAttribute createFromParcel(Parcel parcel) {
            int end = CoroutineUtils.validateObjectHeader(parcel);
            String key = null;
            String value = null;
            String origin = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch (header & 0xffff) {
                    case 1:
                        key = CoroutineUtils.createString(parcel, header);
                        break;
                    case 2:
                        value = CoroutineUtils.createString(parcel, header);
                        break;
                    case 3:
                        origin = CoroutineUtils.createString(parcel, header);
                        break;
                    default:
                        CoroutineUtils.skipUnknownField(parcel, header);
                        break;
                }
            }
            CoroutineUtils.ensureAtEnd(parcel, end);
            return new UserAttribute(key, value, origin);
        }

        @Override
        public UserAttribute[] newArray(int size) {
            return new UserAttribute[size];
        }
    };

    public final String key;
    public final String value;
    public final String origin;

    public UserAttribute(String key, String value, String origin) {
        this.key = key;
        this.value = value;
        this.origin = origin;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = CoroutineUtils.beginObjectHeader(parcel);
        CoroutineUtils.writeString(parcel, 1, key, false);
        CoroutineUtils.writeString(parcel, 2, value, false);
        CoroutineUtils.writeString(parcel, 3, origin, false);
        CoroutineUtils.finishObjectHeader(parcel, start);
    }
}
