package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A client kept by name in a ContextRegistry. */
public interface ClientInstance {
}
