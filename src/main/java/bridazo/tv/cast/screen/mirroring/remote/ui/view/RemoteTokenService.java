package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * Token and credential calls on a remote service; calls that read or serialize tokens report
 * failure by throwing TransportException.
 */
public interface RemoteTokenService extends ServiceBase {
  void setCallback(RequestCallback callback);

  TokenValue getCredentials();

  TokenValue readToken() throws TransportException;

  String encode(TaskHandle handle);

  String serializeToken(TokenValue token, boolean encrypted) throws TransportException;

  TaskHandle beginAuth(String accountName, ByteTransport credentials);

  ByteTransport decodeRequest(TokenRequestOptions options);

  String serializeCredentials(ByteTransport credentials) throws TransportException;

  TaskHandle getPendingTask();

  TaskHandle readTokenFor(String accountName) throws TransportException;

  boolean isConnected();

  ByteTransport resolveCredentials(TokenRequestOptions options);
}
