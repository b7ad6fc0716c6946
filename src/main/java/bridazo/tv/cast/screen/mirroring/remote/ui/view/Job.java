package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A unit of work that handler nodes belong to. */
public interface Job {
}
