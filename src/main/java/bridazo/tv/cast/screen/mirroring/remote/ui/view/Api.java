/*
 * Bundles what an API needs to get a client: its name, a builder that makes the client from
 * context, looper, settings, options and callbacks, and the ClientKey under which the client is
 * stored. The generic constructor ties the builder's client type to the key's, so a key can only
 * be paired with a builder of the same client.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.os.Looper;

/**
 * An API: its name, the builder of its client, and the key that client is found by.
 *
 * @param <O> the API's options
 */
public final class Api<O extends Api.ApiOptions> {
    public final String name;
    public final AbstractClientBuilder<?, O> clientBuilder;
    public final ClientKey<?> clientKey;

    public <C extends Client> Api(String name, AbstractClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    /** Marks the options of an API. */
    public interface ApiOptions {
    }

    /** Marks any client of an API. */
    public interface AnyClient {
    }

    public interface Client extends AnyClient {
        boolean isConnected();
    }

    /** The key an API's client is found by. */
    public static final class ClientKey<C extends AnyClient> {
    }

    public abstract static class ClientBuilder<T extends AnyClient, O> {
    }

    /** Builds the API's client. */
    public abstract static class AbstractClientBuilder<T extends Client, O> extends ClientBuilder<T, O> {
        /**
         * Receives the API's own options type O, so options belonging to another API do not
         * compile here.
         */
        public abstract T buildClient(Context context, Looper looper, ClientSettings settings, O options,
                                      ClientCallbacks callbacks);
    }
}
