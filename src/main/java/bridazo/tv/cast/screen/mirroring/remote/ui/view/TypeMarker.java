package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Marks a type. */
public interface TypeMarker {
}
