package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * The options of a token request that RemoteTokenService reads credentials from.
 */
public class TokenRequestOptions {
}
