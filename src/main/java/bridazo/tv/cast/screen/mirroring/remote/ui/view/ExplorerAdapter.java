/*
 * Base for Explorer implementations that gives every method shown here an empty body. A subclass
 * overrides only the calls it needs, and the rest do nothing.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public abstract class ExplorerAdapter implements Explorer {
    @Override
    public void stopSearch() {
    }

    @Override
    public void clearDeviceCache() {
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void release() {
    }

    @Override
    public void restartSearch(ServiceDiff diff, boolean sendByeBye) {
    }

    @Override
    public void search(boolean resolve) {
    }

    @Override
    public void registerEventHandler() {
    }
}
