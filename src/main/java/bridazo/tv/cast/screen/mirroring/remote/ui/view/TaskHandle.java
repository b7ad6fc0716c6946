package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A handle on a pending task. */
public interface TaskHandle {
}
