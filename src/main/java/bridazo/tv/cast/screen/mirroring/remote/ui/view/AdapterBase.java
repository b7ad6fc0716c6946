package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The base that ConnectionStateAdapter extends. */
public class AdapterBase {
}
