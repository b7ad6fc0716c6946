package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Parcelable holding an account and its Google sign-in account.
 */
public class SignInAccountParcel extends SafeParcel {
    public static final Parcelable.Creator<SignInAccountParcel> CREATOR =
            new SignInAccountParcelCreator();
    public final Account account;
    public final int sessionId;
    public final GoogleSignInAccount signInAccount;

    public final int version;

    public SignInAccountParcel(int version, Account account,
                        int sessionId, GoogleSignInAccount signInAccount) {
        this.version = version;
        this.account = account;
        this.sessionId = sessionId;
        this.signInAccount = signInAccount;
    }

    public SignInAccountParcel(Account account,
                               int sessionId, GoogleSignInAccount signInAccount) {
        // Instances built through this constructor are always written with version 2.
        this(2, account, sessionId, signInAccount);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 to 4 fix the layout that the creator must read back. Every field write must
        // sit between beginObjectHeader and finishObjectHeader so the block covers all of them.
        int header = CoroutineUtils.beginObjectHeader(parcel);
        CoroutineUtils.writeInt(parcel, 1, version);
        CoroutineUtils.writeParcelable(parcel, 2, account, flags, false);
        CoroutineUtils.writeInt(parcel, 3, sessionId);
        CoroutineUtils.writeParcelable(parcel, 4, signInAccount, flags, false);
        CoroutineUtils.finishObjectHeader(parcel, header);
    }
}
