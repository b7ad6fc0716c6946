/*
 * Base for fetchers that share one AppMeasurementHost and each say whether caching is on.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Base of the measurement app's network fetchers. */
public abstract class BaseFetcher {
    public final AppMeasurementHost app;

    protected BaseFetcher(AppMeasurementHost app) {
        this.app = app;
    }

    public abstract boolean isCacheEnabled();
}
