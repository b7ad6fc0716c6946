package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Where reported messages go. */
public interface LogSink {
}
