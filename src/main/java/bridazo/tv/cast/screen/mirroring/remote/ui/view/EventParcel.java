/*
 * Carries an event in the safe-parcel format. writeToParcel writes the name, params, origin and
 * timestamp under field ids 2 to 5 inside one object header. CREATOR reads them back in any order
 * until the header's end. The params travel as a nested safe parcel built by EventParams.CREATOR,
 * so the formats of both classes must stay in step. No field uses id 1.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Parcel;

/** An event: its name, parameters, origin and time, as a safe parcel. */
public final class EventParcel extends SafeParcel {
    public static final Creator<EventParcel> CREATOR = new Creator<EventParcel>() {
        @Override
        public EventParcel createFromParcel(Parcel parcel) {
            // This is the position where this object's fields end, and each header read below
            // moves toward it.
            int end = CoroutineUtils.validateObjectHeader(parcel);
            String name = null;
            EventParams params = null;
            String origin = null;
            long timestamp = 0;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // A field missing from the parcel keeps its default, so name, params and origin
                // can come back null and timestamp can come back 0.
                switch (header & 0xffff) {
                    case 2:
                        name = CoroutineUtils.createString(parcel, header);
                        break;
                    case 3:
                        // The nested object is rebuilt by the EventParams reader, which yields an
                        // empty bundle when its own id-2 field is absent.
                        params = CoroutineUtils.createParcelable(parcel, header, EventParams.CREATOR);
                        break;
                    case 4:
                        origin = CoroutineUtils.createString(parcel, header);
                        break;
                    case 5:
                        timestamp = CoroutineUtils.readLong(parcel, header);
                        break;
                    default:
                        CoroutineUtils.skipUnknownField(parcel, header);
                        break;
                }
            }
            CoroutineUtils.ensureAtEnd(parcel, end);
            return new EventParcel(name, params, origin, timestamp);
        }

        @Override
        public EventParcel[] newArray(int size) {
            return new EventParcel[size];
        }
    };

    public final String name;
    public final EventParams params;
    public final String origin;
    public final long timestamp;

    public EventParcel(String name, EventParams params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = CoroutineUtils.beginObjectHeader(parcel);
        CoroutineUtils.writeString(parcel, 2, name, false);
        // The caller's flags are passed on unchanged to the nested params write.
        CoroutineUtils.writeParcelable(parcel, 3, params, flags, false);
        CoroutineUtils.writeString(parcel, 4, origin, false);
        CoroutineUtils.writeLong(parcel, 5, timestamp);
        CoroutineUtils.finishObjectHeader(parcel, start);
    }
}
