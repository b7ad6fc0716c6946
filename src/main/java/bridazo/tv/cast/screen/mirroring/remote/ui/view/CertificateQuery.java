/*
 * A SafeParcel that carries a package name and certificate bytes, written to a Parcel through the
 * CoroutineUtils helpers.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Parcel;

/** The package name and the certificate to check. */
public final class CertificateQuery extends SafeParcel {
    public final String packageName;
    public final byte[] certificate;

    public CertificateQuery(String packageName, byte[] certificate) {
        this.packageName = packageName;
        this.certificate = certificate;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The offset from beginObjectHeader is handed to finishObjectHeader. Fields 1 and 2 must
        // be written between those two calls.
        int start = CoroutineUtils.beginObjectHeader(parcel);
        CoroutineUtils.writeString(parcel, 1, packageName, false);
        CoroutineUtils.writeByteArray(parcel, 2, certificate, false);
        CoroutineUtils.finishObjectHeader(parcel, start);
    }
}
