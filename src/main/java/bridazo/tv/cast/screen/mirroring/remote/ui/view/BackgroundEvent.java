/*
 * Records a move to the background with the handler to notify, the start time and the current
 * time, all fixed at construction.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The app went to the background. */
public final class BackgroundEvent {
    public final BackgroundEventHandler handler;
    public final long startTime;
    public final long currentTime;

    public BackgroundEvent(BackgroundEventHandler handler, long startTime, long currentTime) {
        this.handler = handler;
        this.startTime = startTime;
        this.currentTime = currentTime;
    }
}
