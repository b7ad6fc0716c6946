package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.os.Looper;

/** Builds a SignInClient for options of any type. */
public final class UntypedClientBuilder extends Api.AbstractClientBuilder<SignInClient, Object> {
    @Override
    public SignInClient buildClient(Context context, Looper looper, ClientSettings settings, Object options,
                                    ClientCallbacks callbacks) {
        return new SignInClient();
    }
}
