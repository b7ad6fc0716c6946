package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * A buffer of bytes read from a source.
 */
public class DataBuffer {
}
