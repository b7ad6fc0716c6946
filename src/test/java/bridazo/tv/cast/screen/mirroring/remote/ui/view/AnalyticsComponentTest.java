/*
 * Tests for the analytics component factory, which builds an AnalyticsBridge from a source that
 * holds an app, a context and an event subscriber. setUp clears the two static singletons so each
 * test builds from scratch. The recording subscriber shows which event type and handler the
 * factory registers. Only the default app subscribes and passes its collection setting in a
 * bundle; other apps pass an empty bundle.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.measurement.zzag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The analytics component: one bridge per process over the measurement SDK. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsComponentTest {
    /**
     * The subscriber stores entries in pairs, the event type followed by its handler.
     */
    private final List<Object> subscribed = new ArrayList<>();
    private final EventSubscriber subscriber = new EventSubscriber() {
        @Override
        public <T> void subscribe(Class<T> type, java.util.concurrent.Executor executor, Handler<? super T> handler) {
            subscribed.add(type);
            subscribed.add(handler);
        }
    };

    @Before
    public void setUp() {
        AnalyticsBridge.instance = null;
        zzag.instance = null;
    }

    private Object create(String appName) {
        // The settings report collection as off, and the first test looks for that false value in
        // the SDK bundle.
        AppInstance app = new AppInstance(appName, () -> new DataCollectionSettings(false));
        return AnalyticsComponentFactory.INSTANCE.create(
                new RestrictedComponentSource(app, RuntimeEnvironment.getApplication(), subscriber));
    }

    @Test
    public void defaultAppGetsOneBridgeAndPassesItsCollectionSetting() {
        AnalyticsBridge bridge = (AnalyticsBridge) create(AppInstance.DEFAULT_APP_NAME);
        // A second create for the default app returns the same bridge, so there is one per
        // process.
        assertSame(bridge, create(AppInstance.DEFAULT_APP_NAME));
        assertEquals(DataCollectionEvent.class, subscribed.get(0));
        assertSame(DataCollectionHandler.INSTANCE, subscribed.get(1));
        // The default in getBoolean is true, so this passes only if false was written into the
        // bundle.
        assertFalse(zzag.instance.bundle.getBoolean("dataCollectionDefaultEnabled", true));
        // A DataCollectionEvent passed to the registered handler updates the app's
        // defaultCollectionEnabled.
        DataCollectionHandler.INSTANCE.handle(new DataCollectionEvent(true));
        assertEquals(Boolean.TRUE, bridge.app.defaultCollectionEnabled);
    }

    @Test
    public void otherAppsPassAnEmptyBundle() {
        create("other");
        assertTrue(zzag.instance.bundle.isEmpty());
        assertTrue(subscribed.isEmpty());
    }
}
