package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Told once when a CountdownTimer has run its time. */
public interface TimerCallback {
    void onTimeUp();
}
