package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The listener that the discovery manager gives its explorers. */
public interface DiscoveryListener extends ExplorerListener {
}
