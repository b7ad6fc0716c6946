package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The value a ResultListener's success carries. */
public class StateEntry {
}
