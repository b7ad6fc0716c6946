/*
 * Defines a binder interface with one call, getAccount, and its two sides. Stub answers the call
 * in the process that holds the account, and Proxy issues it from another process. asInterface
 * chooses between them, so callers hold an AccountAccessor without knowing which side they have.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.accounts.Account;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zzb;
import com.google.android.gms.internal.common.zzd;

/** A binder interface that hands out an Account. */
public interface AccountAccessor extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.common.internal.IAccountAccessor";
    int GET_ACCOUNT = 2;

    Account getAccount() throws RemoteException;

    /** The local side: answers GET_ACCOUNT with getAccount(). */
    abstract class Stub extends Binder implements AccountAccessor {
        /**
         * Registering the descriptor lets queryLocalInterface return this object within its own
         * process, so asInterface skips the proxy there.
         */
        protected Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local accessor, or a proxy that transacts with the remote one. */
        public static AccountAccessor asInterface(IBinder binder) {
            // A null binder gives a null accessor rather than an exception.
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof AccountAccessor ? (AccountAccessor) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != GET_ACCOUNT) {
                return super.onTransact(code, data, reply, flags);
            }
            // The caller's interface token is checked before anything runs, and the no-exception
            // header is written before the account, in the order the reading side expects.
            data.enforceInterface(DESCRIPTOR);
            Account account = getAccount();
            reply.writeNoException();
            zzd.zza(reply, account);
            return true;
        }
    }

    final class Proxy extends zzb implements AccountAccessor {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }

        @Override
        public Account getAccount() throws RemoteException {
            Parcel reply = zza(GET_ACCOUNT, a_());
            Account account = zzd.zza(reply) ? Account.CREATOR.createFromParcel(reply) : null;
            reply.recycle();
            return account;
        }
    }
}
