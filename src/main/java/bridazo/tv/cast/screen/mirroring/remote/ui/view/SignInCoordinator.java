/*
 * Stores the context, handler, callbacks and client builder in final fields and does nothing else;
 * no client is built when this object is constructed.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.os.Handler;

/** A client's sign-in: it keeps what it is given. */
public final class SignInCoordinator {
    public final Context context;
    public final Handler handler;
    public final ClientCallbacks callbacks;
    public final Api.ClientBuilder<? extends SignInClient, SignInOptions> clientBuilder;

    public SignInCoordinator(Context context, Handler handler, ClientCallbacks callbacks,
                             Api.ClientBuilder<? extends SignInClient, SignInOptions> clientBuilder) {
        this.context = context;
        this.handler = handler;
        this.callbacks = callbacks;
        this.clientBuilder = clientBuilder;
    }
}
