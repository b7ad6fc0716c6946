/*
 * Client-side proxy for the remote certificates interface named in the constructor;
 * checkCertificate puts the query and then the wrapper into the request parcel, runs transaction 5
 * and reads a boolean from the reply.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zzb;
import com.google.android.gms.internal.common.zzd;

public final class CertificatesClient extends zzb implements CertificatesApi {

    public CertificatesClient(IBinder remote) {
        super(remote,
                "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final boolean checkCertificate(CertificateQuery query,
                             ObjectWrapper wrapper)
            throws RemoteException {
        Parcel data = a_();
        zzd.zza(data, query);
        zzd.zza(data, wrapper);
        // The remote side reads the arguments in the order they were written, so the query must
        // stay ahead of the wrapper.
        Parcel reply = zza(5, data);
        boolean result = zzd.zza(reply);
        reply.recycle();
        return result;
    }
}
