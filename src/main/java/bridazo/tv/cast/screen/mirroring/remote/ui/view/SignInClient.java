/*
 * Answers every isConnected call with false and holds no state.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The sign-in API's client. With no sign-in service to bind to, it is never connected. */
public final class SignInClient implements Api.Client {
    @Override
    public boolean isConnected() {
        return false;
    }
}
