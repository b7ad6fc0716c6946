/*
 * Delayed task that calls ensureActive on its scheduler, logs, and then starts an upload on the
 * measurement store.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public final class DelayedUploadTask extends DelayedPostTask {
    public final MeasurementStore uploader;
    public final UploadScheduler owner;

    public DelayedUploadTask(UploadScheduler owner, ComponentContext measurementHost, MeasurementStore uploader) {
        super(measurementHost);
        this.owner = owner;
        this.uploader = uploader;
    }

    @Override
    public final void execute() {
        // Called before startUpload, so the scheduler check comes first.
        owner.ensureActive();
        owner.getLog().verbose.log("Starting upload from DelayedRunnable");
        uploader.startUpload();
    }
}
