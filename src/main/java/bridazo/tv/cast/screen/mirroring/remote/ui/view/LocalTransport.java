package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Marks a transport inside this process, which openTransport returns unwrapped. */
public interface LocalTransport {
}
