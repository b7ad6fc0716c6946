package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Handles updates. */
public final class UpdateHandler {
    private UpdateHandler() {
    }

    /** An update's response. */
    public static final class Response {
    }
}
