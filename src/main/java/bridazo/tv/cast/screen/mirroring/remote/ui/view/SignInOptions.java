package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The options of SignIn.API. */
public final class SignInOptions implements Api.ApiOptions {
}
