package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The listener a TimedTask reports to. */
public interface TaskListener {
}
