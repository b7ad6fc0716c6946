/*
 * Placeholder Api.Client whose isConnected returns true every time.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Stands for an API that has no client of its own; it is always available. */
public final class ClientAdapter implements Api.Client {
    @Override
    public boolean isConnected() {
        return true;
    }
}
