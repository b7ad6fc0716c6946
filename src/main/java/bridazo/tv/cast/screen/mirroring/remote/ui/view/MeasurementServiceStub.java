/*
 * Dispatches incoming calls for the measurement service interface. zza takes a transaction code
 * and an argument parcel, reads the arguments in the order the sender wrote them, calls the
 * matching abstract method and writes the reply. Cases with a result write the no-exception marker
 * and then the result, and return at once. Void cases break and share the trailing marker write.
 * Unlisted codes return false.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzb;
import com.google.android.gms.internal.measurement.zzc;

import java.util.List;

public abstract class MeasurementServiceStub extends zzc implements MeasurementService {

    public MeasurementServiceStub() {
        // The descriptor passed to the superclass names the interface this stub serves.
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Each case must read values in the same order and with the same types as the sender wrote
        // them; moving one read shifts every later value.
        switch (code) {
            case 1:
                logEvent(zzb.zza(data, EventParcel.CREATOR), zzb.zza(data, EventParams.CREATOR));
                break;
            case 2:
                logEventData(zzb.zza(data, EventData.CREATOR), zzb.zza(data, EventParams.CREATOR));
                break;
            case 4:
                setMeasurementEnabled(zzb.zza(data, EventParams.CREATOR));
                break;
            case 5:
                registerEventListener(zzb.zza(data, EventParcel.CREATOR), data.readString(), data.readString());
                break;
            case 6:
                setMinimumSessionDuration(zzb.zza(data, EventParams.CREATOR));
                break;
            case 7:
                // List results are sent with writeTypedList, so their elements must be Parcelable
                // for the reply to be written.
                List events = queryEvents(zzb.zza(data, EventParams.CREATOR), zzb.zza(data));
                reply.writeNoException();
                reply.writeTypedList(events);
                return true;
            case 9:
                byte[] bytes = getBytes(zzb.zza(data, EventParcel.CREATOR), data.readString());
                reply.writeNoException();
                reply.writeByteArray(bytes);
                return true;
            case 10:
                // The arguments are a long followed by three strings, all read straight from the
                // parcel with no creator.
                logEventAt(data.readLong(), data.readString(), data.readString(), data.readString());
                break;
            case 11:
                String appInstanceId = getAppInstanceId(zzb.zza(data, EventParams.CREATOR));
                reply.writeNoException();
                reply.writeString(appInstanceId);
                return true;
            case 12:
                setUserAttribute(zzb.zza(data, UserAttribute.CREATOR), zzb.zza(data, EventParams.CREATOR));
                break;
            case 13:
                clearUserAttribute(zzb.zza(data, UserAttribute.CREATOR));
                break;
            case 14:
                List userProperties = getUserProperties(data.readString(), data.readString(), zzb.zza(data), zzb.zza(data, EventParams.CREATOR));
                reply.writeNoException();
                reply.writeTypedList(userProperties);
                return true;
            case 15:
                List conditionalProperties = getConditionalProperties(data.readString(), data.readString(), data.readString(), zzb.zza(data));
                reply.writeNoException();
                reply.writeTypedList(conditionalProperties);
                return true;
            case 16:
                List matchingProperties = queryConditionalProperties(data.readString(), data.readString(), zzb.zza(data, EventParams.CREATOR));
                reply.writeNoException();
                reply.writeTypedList(matchingProperties);
                return true;
            case 17:
                List removedProperties = removeConditionalProperties(data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                reply.writeTypedList(removedProperties);
                return true;
            case 18:
                resetData(zzb.zza(data, EventParams.CREATOR));
                break;
            case 19:
                setConsent(zzb.zza(data, Bundle.CREATOR), zzb.zza(data, EventParams.CREATOR));
                break;
            case 20:
                performAction(zzb.zza(data, EventParams.CREATOR));
                break;
            default:
                // Unlisted codes, such as 3 and 8, leave reply untouched and report the
                // transaction as unhandled.
                return false;
        }
        // Reached only by the void cases that break; their reply carries just the no-exception
        // marker.
        reply.writeNoException();
        return true;
    }
}
