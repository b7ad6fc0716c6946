package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Schedules the store's uploads once it is started. */
public final class UploadScheduler {
    public final MeasurementHost host;
    private volatile boolean active;

    public UploadScheduler(MeasurementHost host) {
        this.host = host;
    }

    public void start() {
        active = true;
    }

    public void ensureActive() {
        if (!active) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public MeasurementLogger getLog() {
        return host.getLog();
    }
}
