package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * Empty interface. Implementing it adds no methods or obligations.
 */
public interface SerializableMarker {
}
