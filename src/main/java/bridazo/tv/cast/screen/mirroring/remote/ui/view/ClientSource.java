package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * Mixin interface exposing a client for use in some APIs.
 *
 * @param <O> the options type of the API
 */
public interface ClientSource<O extends Api.ApiOptions> {
    /**
     * Gets the client.
     */
    ApiClient<O> getClient();
}
