package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * A part of a document.
 */
public interface Element {
}
