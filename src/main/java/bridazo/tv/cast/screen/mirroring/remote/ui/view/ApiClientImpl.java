package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * {@link ApiClient} that wraps an already built client and registers itself when created.
 *
 * @param <O> api options
 */
public final class ApiClientImpl<O extends Api.ApiOptions>
        extends ApiClient<O> {

    public final Api.Client client;

    public final ClientCallbacks clientCallbacks;

    public final ClientSettings clientSettings;

    public final Api.ClientBuilder<? extends SignInClient, SignInOptions> clientBuilder;

    public ApiClientImpl(@NonNull Context context, Api<O> api, Looper looper,
                         @NonNull Api.Client client,
                         @NonNull ClientSettings clientSettings,
                         ClientCallbacks clientCallbacks,
                         Api.ClientBuilder<? extends SignInClient, SignInOptions> clientBuilder) {
        super(context, api, looper);
        this.client = client;
        this.clientSettings = clientSettings;
        this.clientCallbacks = clientCallbacks;
        this.clientBuilder = clientBuilder;
        // Registers this client through the manager's handler
        apiManager.handler.sendMessage(apiManager.handler.obtainMessage(7, this));

    }

    /**
     * Hands the connection to the client settings and returns the wrapped client.
     */
    @Override
    public final Api.Client buildClient(Looper looper, ApiManager.Connection<O> connection) {
        // The looper is ignored. The connection becomes the settings callback, and the same
        // wrapped client is returned on every call.
        this.clientSettings.callback = connection;
        return this.client;
    }

    /**
     * Creates the sign-in coordinator for this client.
     */
    @Override
    public final SignInCoordinator createSignInCoordinator(Context context, Handler handler) {
        return new SignInCoordinator(context, handler, this.clientCallbacks,
                clientBuilder);
    }
}
