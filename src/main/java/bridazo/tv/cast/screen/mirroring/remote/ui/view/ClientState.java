/*
 * One state of an API client's connection. It handles lifecycle events, runs API calls through
 * execute, and receives per-API connection failures, each with an optional flag.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Bundle;

/** A state of an API client's connection. */
public interface ClientState {
    void resume();

    void begin();

    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);

    boolean disconnect();

    <A extends Api.AnyClient, T extends ApiCall<? extends CallResult, A>> T execute(T call);

    void onApiConnectionFailed(ConnectionOutcome outcome, Api<?> api, boolean optional);
}
