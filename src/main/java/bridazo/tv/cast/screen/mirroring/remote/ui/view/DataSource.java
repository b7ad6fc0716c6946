package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * A source of bytes.
 */
public interface DataSource {
}
