/*
 * Rebuilds a GetServiceRequest from a parcel: it reads tagged fields until the end position taken
 * from the object header, then passes them all to the full constructor. Fields may come in any
 * order. Missing fields keep zero, false or null, and unknown ids are skipped, so a parcel with
 * extra fields still reads.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class GetServiceRequestCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = CoroutineUtils.validateObjectHeader(parcel);
      int apiVersion = 0;
      int version = 0;
      int serviceId = 0;
      String packageName = null;
      IBinder binder = null;
      Scope[] scopes = null;
      Bundle extras = null;
      Account account = null;
      ApiFeature[] clientApis = null;
      ApiFeature[] featureApis = null;
      boolean requiresAuth = false;
      int extraFlags = 0;
      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // Each field starts with an int header whose low 16 bits select the id used in
         // writeToParcel; the whole header is passed to each reader. For example, a header of
         // 0x00040003 has id 3 and is read as apiVersion.
         switch (65535 & header) {
            case 1:
               version = CoroutineUtils.readInt(parcel, header);
               break;
            case 2:
               serviceId = CoroutineUtils.readInt(parcel, header);
               break;
            case 3:
               apiVersion = CoroutineUtils.readInt(parcel, header);
               break;
            case 4:
               packageName = CoroutineUtils.createString(parcel, header);
               break;
            case 5:
               binder = CoroutineUtils.readIBinder(parcel, header);
               break;
            case 6:
               scopes = CoroutineUtils.createTypedArray(parcel, header, Scope.CREATOR);
               break;
            case 7:
               extras = CoroutineUtils.createBundle(parcel, header);
               break;
            case 8:
               account = CoroutineUtils.createParcelable(parcel, header, Account.CREATOR);
               break;
            case 10:
               clientApis = CoroutineUtils.createTypedArray(parcel, header, ApiFeature.CREATOR);
               break;
            case 11:
               featureApis = CoroutineUtils.createTypedArray(parcel, header, ApiFeature.CREATOR);
               break;
            case 12:
               requiresAuth = CoroutineUtils.readBoolean(parcel, header);
               break;
            case 13:
               extraFlags = CoroutineUtils.readInt(parcel, header);
               break;
            default:
               // Skipping instead of failing lets a parcel carry ids this reader has no case for,
               // such as 9.
               CoroutineUtils.skipUnknownField(parcel, header);
               break;
         }
      }
      // Checks the read position against the end taken from the header before the request is
      // built.
      CoroutineUtils.ensureAtEnd(parcel, end);
      return new GetServiceRequest(version, serviceId, apiVersion, packageName, binder, scopes, extras, account, clientApis, featureApis, requiresAuth, extraFlags);
   }

   @Override
   public final Object[] newArray(int size) {
      return new GetServiceRequest[size];
   }
}
