package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Small checks and conversions shared by the fragments. */
public final class CommonUtils {
    private CommonUtils() {
    }
}
