package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * Base type of listeners.
 */
public interface BaseListener {
}
