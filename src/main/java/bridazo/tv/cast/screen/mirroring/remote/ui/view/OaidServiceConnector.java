/*
 * Gets an identifier string from a bound remote service through a raw binder transaction. The
 * transaction carries the caller's package name, a SHA1 hex digest of its first signing
 * certificate and the requested id type. The ServiceConnection stores the service when it
 * connects, wakes one thread waiting on lock, and clears the service on disconnect. getIdentifier
 * reads that stored service, so it must run only after a connection is made. The package name and
 * signature are computed on first use and cached in the fields.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class OaidServiceConnector {

    public OpenIdService service = null;
    public String packageName = null;
    public String signature = null;

    public final Object lock = new Object();

    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            service = OpenIdService.Stub.asInterface(iBinder);
            synchronized (lock) {
                lock.notify();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public static class SingletonHolder {
        /**
         * Holder idiom: the single instance is created when SingletonHolder is first used.
         */
        public static final OaidServiceConnector INSTANCE = new OaidServiceConnector();
    }

    public final String getIdentifier(Context context, String idType) throws RemoteException {
        // Either value may be set beforehand; only a null or empty value is filled in.
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        if (TextUtils.isEmpty(this.signature)) {
            Signature[] signatures;
            try {
                signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                signatures = null;
            }
            String signature;
            if (signatures != null && signatures.length > 0) {
                byte[] signatureBytes = signatures[0].toByteArray();
                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA1");
                    if (digest != null) {
                        byte[] hash = digest.digest(signatureBytes);
                        StringBuilder hex = new StringBuilder();
                        for (byte b : hash) {
                            // Each byte becomes two lowercase hex digits. For example, 0x0A or'd
                            // with 0x100 prints as "10a", and substring(1, 3) keeps "0a"; the
                            // added 0x100 keeps the leading zero.
                            hex.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
                        }
                        signature = hex.toString();
                    } else {
                        signature = null;
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                    signature = null;
                }
            } else {
                signature = null;
            }
            // A null result is stored too, so the lookup runs again on the next call.
            this.signature = signature;
        }

        OpenIdService.Stub.Proxy proxy = (OpenIdService.Stub.Proxy) service;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String identifier;
        try {
            data.writeInterfaceToken(OpenIdService.Stub.DESCRIPTOR);
            data.writeString(packageName);
            data.writeString(this.signature);
            data.writeString(idType);
            // The reply holds a possible remote exception first, which readException rethrows, and
            // then the identifier string.
            proxy.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            reply.readException();
            identifier = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
        // A null or empty reply comes back as an empty string, never null.
        return TextUtils.isEmpty(identifier) ? "" : identifier;
    }
}
