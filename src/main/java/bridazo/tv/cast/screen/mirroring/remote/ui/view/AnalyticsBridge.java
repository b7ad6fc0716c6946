/*
 * Wraps one AppMeasurementHost; instance is volatile, so a bridge set on one thread is seen by the
 * others.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The one bridge per process from app analytics to the measurement app. */
public final class AnalyticsBridge {
    public static volatile AnalyticsBridge instance;

    public final AppMeasurementHost app;

    public AnalyticsBridge(AppMeasurementHost app) {
        this.app = app;
    }
}
