package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Debug and warning logs through android.util.Log. */
public final class Logger2 {
    private Logger2() {
    }
}
