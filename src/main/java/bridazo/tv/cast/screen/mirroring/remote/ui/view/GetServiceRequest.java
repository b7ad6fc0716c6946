/*
 * A parcelable request that names a service by id and carries the caller's package, scopes,
 * extras, account, API feature lists and flags. writeToParcel stores each field under a fixed id
 * inside an object header. GetServiceRequestCreator reads those fields back through the full
 * constructor. The one-argument constructor sets version 4, the current PlayServicesVersion code
 * and requiresAuth true for a new outgoing request.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public class GetServiceRequest extends SafeParcel {
   public static final Parcelable.Creator<GetServiceRequest> CREATOR = new GetServiceRequestCreator();
   public final int version;
   public final int serviceId;
   public int apiVersion;
   public String packageName;
   public IBinder callbackBinder;
   public Scope[] scopes;
   public Bundle extras;
   public Account account;
   public ApiFeature[] clientApis;
   public ApiFeature[] featureApis;
   public boolean requiresAuth;
   public int extraFlags;

   public GetServiceRequest(int serviceId) {
      this.version = 4;
      this.apiVersion = PlayServicesVersion.VERSION_CODE;
      this.serviceId = serviceId;
      this.requiresAuth = true;
   }

   public GetServiceRequest(int version, int serviceId, int apiVersion, String packageName, IBinder accountAccessorBinder, Scope[] scopes, Bundle extras, Account account, ApiFeature[] clientApis, ApiFeature[] featureApis, boolean requiresAuth, int extraFlags) {
      this.version = version;
      this.serviceId = serviceId;
      this.apiVersion = apiVersion;
      if ("com.google.android.gms".equals(packageName)) {
         this.packageName = "com.google.android.gms";
      } else {
         this.packageName = packageName;
      }

      // Below version 2, the binder is treated as an account accessor and turned into an Account
      // right away, and callbackBinder stays null. From version 2 on, the binder is kept as
      // callbackBinder and the account argument is used as given.
      if (version < 2) {
         this.account = accountAccessorBinder != null
                 ? AccountAccessors.getAccount(AccountAccessor.Stub.asInterface(accountAccessorBinder))
                 : null;
      } else {
         this.callbackBinder = accountAccessorBinder;
         this.account = account;
      }

      this.scopes = scopes;
      this.extras = extras;
      this.clientApis = clientApis;
      this.featureApis = featureApis;
      this.requiresAuth = requiresAuth;
      this.extraFlags = extraFlags;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // The header start returned here must be handed to finishObjectHeader after the last field
      // is written.
      int headerStart = CoroutineUtils.beginObjectHeader(parcel);
      CoroutineUtils.writeInt(parcel, 1, this.version);
      CoroutineUtils.writeInt(parcel, 2, this.serviceId);
      CoroutineUtils.writeInt(parcel, 3, this.apiVersion);
      CoroutineUtils.writeString(parcel, 4, this.packageName, false);
      CoroutineUtils.writeIBinder(parcel, 5, this.callbackBinder, false);
      CoroutineUtils.writeTypedArray(parcel, 6, this.scopes, flags, false);
      CoroutineUtils.writeBundle(parcel, 7, this.extras, false);
      CoroutineUtils.writeParcelable(parcel, 8, this.account, flags, false);
      // No field is written under id 9, so ids 10 and 11 follow 8 directly; the reader uses these
      // same ids.
      CoroutineUtils.writeTypedArray(parcel, 10, this.clientApis, flags, false);
      CoroutineUtils.writeTypedArray(parcel, 11, this.featureApis, flags, false);
      CoroutineUtils.writeBoolean(parcel, 12, this.requiresAuth);
      CoroutineUtils.writeInt(parcel, 13, this.extraFlags);
      CoroutineUtils.finishObjectHeader(parcel, headerStart);
   }
}
