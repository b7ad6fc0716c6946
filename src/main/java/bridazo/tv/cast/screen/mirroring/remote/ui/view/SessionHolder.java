package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * Hands out the info of the given state, read afresh on every call.
 */
public class SessionHolder implements SessionProvider {
  public final SessionState state;

  @Override
  public SessionInfo getSessionInfo() {
    return state.info;
  }

  public SessionHolder(SessionState state) {
    this.state = state;
  }
}
