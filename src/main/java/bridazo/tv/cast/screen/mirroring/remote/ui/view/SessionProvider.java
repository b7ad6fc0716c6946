package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Gives the store of hash services. */
public interface SessionProvider {
    SessionInfo getSessionInfo();
}
