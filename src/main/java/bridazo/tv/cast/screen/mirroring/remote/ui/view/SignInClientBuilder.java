/*
 * Ignores the context, looper, settings, options and callbacks it is given and returns a new,
 * separate SignInClient on every call.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.os.Looper;

/** Builds a SignInClient. */
public final class SignInClientBuilder extends Api.AbstractClientBuilder<SignInClient, SignInOptions> {
    @Override
    public SignInClient buildClient(Context context, Looper looper, ClientSettings settings, SignInOptions options,
                                    ClientCallbacks callbacks) {
        return new SignInClient();
    }
}
