/*
 * Converts an event record to the safe-parcel format and back. writeToParcel opens an object
 * header, writes the name, bundle and time under field ids 1, 2 and 3, and then closes the header.
 * CREATOR reads fields until the header's end and rebuilds the record. Both sides must use the
 * same ids, or a record will not survive the round trip.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Bundle;
import android.os.Parcel;

/** One event data record: its name, value bundle and time, as a safe parcel. */
public final class EventData extends SafeParcel {
    public static final Creator<EventData> CREATOR = new Creator<EventData>() {
        @Override
        public EventData createFromParcel(Parcel parcel) {
            // The returned value is the parcel position where this object's fields stop, and the
            // loop below never reads past it.
            int end = CoroutineUtils.validateObjectHeader(parcel);
            String name = null;
            Bundle value = null;
            long time = 0;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The low 16 bits of each header hold the field id, so a header whose low half is
                // 3 carries the time. A field missing from the parcel leaves its variable at null
                // or 0.
                switch (header & 0xffff) {
                    case 1:
                        name = CoroutineUtils.createString(parcel, header);
                        break;
                    case 2:
                        value = CoroutineUtils.createBundle(parcel, header);
                        break;
                    case 3:
                        time = CoroutineUtils.readLong(parcel, header);
                        break;
                    default:
                        // An unknown id is skipped by its length, so the fields after it still
                        // read correctly.
                        CoroutineUtils.skipUnknownField(parcel, header);
                        break;
                }
            }
            CoroutineUtils.ensureAtEnd(parcel, end);
            return new EventData(name, value, time);
        }

        @Override
        public EventData[] newArray(int size) {
            return new EventData[size];
        }
    };

    public final String name;
    public final Bundle value;
    public final long time;

    public EventData(String name, Bundle value, long time) {
        this.name = name;
        this.value = value;
        this.time = time;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = CoroutineUtils.beginObjectHeader(parcel);
        CoroutineUtils.writeString(parcel, 1, name, false);
        CoroutineUtils.writeBundle(parcel, 2, value, false);
        CoroutineUtils.writeLong(parcel, 3, time);
        CoroutineUtils.finishObjectHeader(parcel, start);
    }
}
