/*
 * Binder interface whose checkCertificate takes a CertificateQuery and an ObjectWrapper and may
 * throw RemoteException.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.IInterface;
import android.os.RemoteException;

/** Whether a certificate is trusted. */
public interface CertificatesApi extends IInterface {
    boolean checkCertificate(CertificateQuery query, ObjectWrapper wrapper) throws RemoteException;
}
