/*
 * Builds the sign-in API descriptors once, at class load: two client keys, a typed client builder
 * and an untyped one. An Api named "SignIn.API" is built from the typed builder and the first key.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.google.android.gms.common.api.Scope;

public final class SignInApi {
  public static final Api.AbstractClientBuilder<SignInClient, Object> UNTYPED_CLIENT_BUILDER;
  public static final Api.ClientKey<SignInClient> SIGN_IN_SECOND_CLIENT_KEY;
  public static final Api.ClientKey<SignInClient> SIGN_IN_CLIENT_KEY;
  public static final Api.AbstractClientBuilder<SignInClient, SignInOptions> CLIENT_BUILDER;
  public static final Api<SignInOptions> API;

  static {
    Api.ClientKey<SignInClient> clientKey = new Api.ClientKey<>();
    SIGN_IN_CLIENT_KEY = clientKey;
    Api.ClientKey<SignInClient> secondClientKey = new Api.ClientKey<>();
    SIGN_IN_SECOND_CLIENT_KEY = secondClientKey;
    SignInClientBuilder clientBuilder = new SignInClientBuilder();
    CLIENT_BUILDER = clientBuilder;
    UntypedClientBuilder untypedClientBuilder = new UntypedClientBuilder();
    UNTYPED_CLIENT_BUILDER = untypedClientBuilder;
    new Scope("profile");
    new Scope("email");
    // Only the typed builder and the first key go into API; the second key and the untyped builder
    // are exposed as separate fields.
    API = new Api<>("SignIn.API", clientBuilder, clientKey);
    Preconditions.checkNotNull(untypedClientBuilder, "Cannot construct an Api with a null ClientBuilder");
    Preconditions.checkNotNull(secondClientKey, "Cannot construct an Api with a null ClientKey");
  }
}
