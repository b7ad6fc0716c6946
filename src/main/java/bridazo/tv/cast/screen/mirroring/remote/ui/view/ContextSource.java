package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Marks what holds a context. */
public interface ContextSource {
}
