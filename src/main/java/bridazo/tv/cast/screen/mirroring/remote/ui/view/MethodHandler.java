package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The service whose calls a MethodProcessor serves. */
public interface MethodHandler {
}
