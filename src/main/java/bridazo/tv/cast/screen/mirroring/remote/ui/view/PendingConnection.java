package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A connection not yet made. */
public final class PendingConnection {
}
