package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * An immutable sequence of bytes.
 */
public class ByteSeq {
}
