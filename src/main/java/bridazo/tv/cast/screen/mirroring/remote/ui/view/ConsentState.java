/*
 * Mutable state seeded from a Builder: the name and task come from the builder and the three
 * counters start at zero. The three Boolean flags start null, meaning not yet known rather than
 * false.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public class ConsentState {
    public Boolean adsEnabled = null;
    public String appName;
    public Boolean verified;
    public int retryCount;
    public int errorCount;
    public int attemptCount;
    public TaskHandle pendingTask;
    public Boolean analyticsEnabled = null;

    public ConsentState(Builder builder) {
        this.appName = builder.name;
        this.verified = null;
        this.retryCount = 0;
        this.errorCount = 0;
        this.attemptCount = 0;
        this.pendingTask = builder.target;
    }

    public static class Builder {
        public String name;
        public TaskHandle target;
    }
}
