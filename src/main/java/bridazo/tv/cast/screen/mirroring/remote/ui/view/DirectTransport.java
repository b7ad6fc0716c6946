package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Marks a transport that openTransport returns unwrapped. */
public interface DirectTransport {
}
