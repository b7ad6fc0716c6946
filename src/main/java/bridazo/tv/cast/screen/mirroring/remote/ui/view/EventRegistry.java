package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Keeps event handlers by event type. */
public interface EventRegistry {
    <T> void register(Class<T> eventType, T handler);
}
