package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The store of service lists by their hash. */
public interface HashServicesStore {
}
