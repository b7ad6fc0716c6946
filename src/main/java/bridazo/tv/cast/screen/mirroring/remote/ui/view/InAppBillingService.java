/*
 * Declares the billing calls and a Proxy that sends each call over a binder. Every call goes
 * through Proxy.call, which writes the interface token and the arguments in order, runs the
 * transaction by its code and rethrows any exception the reply reports. readInt or readBundle then
 * takes the result and recycles the reply. asInterface always wraps the binder in a new Proxy.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Google Play's in-app billing service, spoken to over its binder: the calls billing makes.
 * zzb consumes a purchase, zzc consumes one with extra params.
 */
public interface InAppBillingService {
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    int zzb(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    Bundle zzc(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) throws RemoteException;

    static InAppBillingService asInterface(IBinder binder) {
        return new Proxy(binder);
    }

    /** Writes each call as the service's binder protocol expects and reads its reply. */
    class Proxy implements InAppBillingService {
        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        /**
         * On success the caller owns the returned reply and must recycle it. On failure the reply
         * is recycled here before the exception is rethrown. data is recycled in every case.
         */
        private Parcel call(int code, Object... args) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                // Integers are written as ints, a Bundle as a 1 marker followed by its contents,
                // and anything else as a string. For example, getSkuDetails(3, pkg, type, skus)
                // writes the token, 3, pkg, type, 1 and then the bundle.
                for (Object arg : args) {
                    if (arg instanceof Integer) {
                        data.writeInt((Integer) arg);
                    } else if (arg instanceof Bundle) {
                        data.writeInt(1);
                        ((Bundle) arg).writeToParcel(data, 0);
                    } else {
                        data.writeString((String) arg);
                    }
                }
                remote.transact(code, data, reply, 0);
                // Turns an exception written by the service into a thrown one before any result is
                // read.
                reply.readException();
                return reply;
            } catch (RemoteException | RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
        }

        private static int readInt(Parcel reply) {
            try {
                return reply.readInt();
            } finally {
                reply.recycle();
            }
        }

        private static Bundle readBundle(Parcel reply) {
            try {
                // A leading 0 means the service sent no bundle, and the result is then null.
                return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
            } finally {
                reply.recycle();
            }
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException {
            // Transaction codes 1 to 5 and 12 select the service's methods, so each code must
            // match the one the service expects for that call.
            return readInt(call(1, apiVersion, packageName, type));
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) throws RemoteException {
            return readBundle(call(2, apiVersion, packageName, type, skus));
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) throws RemoteException {
            return readBundle(call(3, apiVersion, packageName, sku, type, payload));
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException {
            return readBundle(call(4, apiVersion, packageName, type, continuationToken));
        }

        @Override
        public int zzb(int apiVersion, String packageName, String purchaseToken) throws RemoteException {
            return readInt(call(5, apiVersion, packageName, purchaseToken));
        }

        @Override
        public Bundle zzc(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) throws RemoteException {
            return readBundle(call(12, apiVersion, packageName, purchaseToken, extraParams));
        }
    }
}
