package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * Content a document carries.
 */
public interface Content {
}
