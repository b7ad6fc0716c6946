/*
 * Forwards each background or foreground change to the ApiManager's handler as message 1, with the
 * boxed flag as its object, so the manager handles it on that handler's thread.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Handler;

public final class ConnectionStatusCallback implements BackgroundWatcher.Listener {

    public final ApiManager manager;

    public ConnectionStatusCallback(ApiManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onStateChanged(final boolean background) {
        Handler handler = manager.handler;
        handler.sendMessage(handler.obtainMessage(1, background));
    }
}
