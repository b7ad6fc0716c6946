/*
 * A stateless singleton subscriber that writes each event's flag straight into the bridge app's
 * settings.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Gives a data collection event's state to the bridge's app as its default collection state. */
public final class DataCollectionHandler implements EventSubscriber.Handler<DataCollectionEvent> {
    public static final DataCollectionHandler INSTANCE = new DataCollectionHandler();

    private DataCollectionHandler() {
    }

    @Override
    public void handle(DataCollectionEvent event) {
        AnalyticsBridge bridge = AnalyticsBridge.instance;
        // When there is no bridge instance yet, the event is dropped rather than queued, so its
        // flag is lost.
        if (bridge != null) {
            bridge.app.defaultCollectionEnabled = event.enabled;
        }
    }
}
