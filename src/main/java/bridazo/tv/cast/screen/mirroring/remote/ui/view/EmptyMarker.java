package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * Empty marker.
 * Declares no fields or methods.
 */
public class EmptyMarker {
}
