/*
 * Rebuilds a SignInAccountParcel by walking the parcel's fields up to the end that the object
 * header gives. Each field starts with an int header whose low 16 bits pick the target, and the
 * CoroutineUtils helper for that case reads the value, moving the position to the next header.
 * Fields that never appear keep 0 or null.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/** Reads fields 1 to 4 as SignInAccountParcel writes them; unknown ids are skipped. */
public final class SignInAccountParcelCreator implements Parcelable.Creator<SignInAccountParcel> {
    @Override
    public SignInAccountParcel createFromParcel(Parcel parcel) {
        // The returned end bounds the loop, and ensureAtEnd afterwards checks that reading stopped
        // there.
        int end = CoroutineUtils.validateObjectHeader(parcel);
        int version = 0;
        Account account = null;
        int sessionId = 0;
        GoogleSignInAccount signInAccount = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // A header whose low 16 bits are 3 fills sessionId; a repeated id keeps its last
            // value.
            switch (0xffff & header) {
                case 1:
                    version = CoroutineUtils.readInt(parcel, header);
                    break;
                case 2:
                    account = CoroutineUtils.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 3:
                    sessionId = CoroutineUtils.readInt(parcel, header);
                    break;
                case 4:
                    signInAccount = CoroutineUtils.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    break;
                default:
                    // Skipping keeps the loop aligned on the next header.
                    CoroutineUtils.skipUnknownField(parcel, header);
                    break;
            }
        }
        CoroutineUtils.ensureAtEnd(parcel, end);
        return new SignInAccountParcel(version, account, sessionId, signInAccount);
    }

    @Override
    public SignInAccountParcel[] newArray(int size) {
        return new SignInAccountParcel[size];
    }
}
