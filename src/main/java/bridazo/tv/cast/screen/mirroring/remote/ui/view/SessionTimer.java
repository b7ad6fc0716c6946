/*
 * Measures engaged time as the gap between successive recording evaluate calls, logging it and
 * moving lastTime forward. Its three EngagementPost tasks call evaluate with fromTrigger set when
 * they run, so they always record.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Times the session's engagement. */
public final class SessionTimer {
    public final MainHandlerHost host;
    public long startTime;
    public long lastTime;
    public final DelayedPostTask scheduledTask;
    public final DelayedPostTask pendingTask;
    public final DelayedPostTask timer;

    public SessionTimer(MainHandlerHost host) {
        this.host = host;
        scheduledTask = new EngagementPost();
        pendingTask = new EngagementPost();
        // The posts read host through super(host), so host must be assigned above.
        timer = new EngagementPost();
    }

    /** When enabled or triggered, logs the engaged time since lastTime and moves lastTime on. */
    public boolean evaluate(boolean enabled, boolean fromTrigger, long time) {
        // With neither flag, lastTime stays put and the gap keeps growing until the next record.
        if (!enabled && !fromTrigger) {
            return false;
        }
        // With lastTime 5000 and time 8000, this logs 3000 and lastTime becomes 8000.
        host.getLog().verbose.log("Recording user engagement, ms", time - lastTime);
        lastTime = time;
        return true;
    }

    /** A post that records the engagement up to the time it runs. */
    private final class EngagementPost extends DelayedPostTask {
        EngagementPost() {
            super(host);
        }

        @Override
        public void execute() {
            evaluate(false, true, host.getClock().currentTimeMillis());
        }
    }
}
