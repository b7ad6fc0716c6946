/*
 * Holds one mutable field that points at an ApiManager.Connection.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A client's settings: the connection it reports to, set when the client is built. */
public final class ClientSettings {
    public ApiManager.Connection<?> callback;
}
