/*
 * Gives a helper around the accessor call that logs any RemoteException as a warning under the
 * AccountAccessors tag.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.accounts.Account;
import android.os.RemoteException;
import android.util.Log;

/** Reads an account through its accessor. */
public final class AccountAccessors {
    private AccountAccessors() {
    }

    /** The accessor's account, or null when the call fails. */
    public static Account getAccount(AccountAccessor accessor) {
        // Only RemoteException is caught; accessor must be non-null, because a null one throws
        // NullPointerException out of this method.
        try {
            return accessor.getAccount();
        } catch (RemoteException e) {
            Log.w("AccountAccessors", "Remote account accessor failed", e);
            return null;
        }
    }
}
