package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * Marker interface.
 */
public interface HomeScreenMarker {
}
