package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * The byte strings a BufferSource.select call chooses among.
 */
public class SelectOptions {
}
