package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * Receives the results of a RemoteTokenService's calls.
 */
public interface RequestCallback {
}
