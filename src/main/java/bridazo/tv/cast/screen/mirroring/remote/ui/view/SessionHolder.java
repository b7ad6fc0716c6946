/*
 * Returns the info field of the wrapped SessionState as its HashServicesStore.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public class SessionHolder implements HashServicesStoreProvider {
  public final SessionState state;

  @Override
  public HashServicesStore getHashServicesStore() {
    return state.info;
  }

  public SessionHolder(SessionState state) {
    this.state = state;
  }
}
