package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * Empty marker.
 */
public class EmptyMarker2 {
}
