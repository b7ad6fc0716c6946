package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * Token and credential calls on a remote service; calls that read or serialize tokens report
 * failure by throwing TokenException.
 */
public interface RemoteTokenService extends ServiceBase {
  void setCallback(RequestCallback callback);

  TokenValue getCredentials();

  TokenValue readToken() throws TokenException;

  String encode(TaskHandle handle);

  String serializeToken(TokenValue token, boolean encrypted) throws TokenException;

  TaskHandle beginAuth(String accountName, TokenCredentials credentials);

  TokenCredentials decodeRequest(TokenRequestOptions options);

  String serializeCredentials(TokenCredentials credentials) throws TokenException;

  TaskHandle getPendingTask();

  TaskHandle readTokenFor(String accountName) throws TokenException;

  boolean isConnected();

  TokenCredentials resolveCredentials(TokenRequestOptions options);
}
