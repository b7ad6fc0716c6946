package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A container of components by type. */
public interface ComponentSource {
    <T> T get(Class<T> type);
}
