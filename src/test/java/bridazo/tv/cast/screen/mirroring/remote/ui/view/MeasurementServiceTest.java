/*
 * Checks how MeasurementManager talks to its AppMeasurementDynamiteService: fetching the app
 * instance id, skipping the service when analytics storage is denied, sending the current screen,
 * and the service's raw binder transaction. setUp builds a fresh host and service, gives the
 * service the id abc and assigns it to manager.service, which the tasks read to decide whether a
 * service is bound. A test that needs an answer from the worker waits on the result reference as a
 * monitor.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.atomic.AtomicReference;

/** The manager's link to the measurement service, with the stand-in service bound. */
@RunWith(RobolectricTestRunner.class)
public class MeasurementServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private AppMeasurementHost app;
    private MeasurementManager manager;
    private AppMeasurementDynamiteService service;

    @Before
    public void setUp() {
        app = new AppMeasurementHost(context);
        manager = app.getMeasurementManager();
        service = new AppMeasurementDynamiteService(app);
        service.setAppInstanceId("abc");
        // Assigned directly rather than through binding, so the tasks see a bound service at once.
        manager.service = service;
    }

    @Test
    public void appInstanceIdIsStoredAndWakesTheWaiter() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        // Locked before submitting so the task's notify can't be missed; the id is then expected
        // in the result, the session manager's cache and the preferences.
        synchronized (result) {
            manager.submit(new AppInstanceIdTask(manager, result, new EventParams(null)));
            result.wait(5000);
        }
        assertEquals("abc", result.get());
        assertEquals("abc", manager.getSessionManager().cachedAppInstanceId.get());
        assertEquals("abc", manager.getPreferences().appInstanceId.get());
    }

    @Test
    public void deniedAnalyticsStorageClearsTheIdWithoutAskingTheService() {
        // With analytics storage false, the task clears the result and both stored ids, seeded
        // with old to show they were overwritten, and nothing is logged under the service's tag
        // because it is never asked.
        context.getSharedPreferences(MeasurementPreferences.NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(MeasurementPreferences.ANALYTICS_STORAGE, false).commit();
        manager.getSessionManager().cachedAppInstanceId.set("old");
        manager.getPreferences().appInstanceId.set("old");
        AtomicReference<String> result = new AtomicReference<>("old");
        new AppInstanceIdTask(manager, result, new EventParams(null)).run();
        assertNull(result.get());
        assertNull(manager.getSessionManager().cachedAppInstanceId.get());
        assertNull(manager.getPreferences().appInstanceId.get());
        assertTrue(ShadowLog.getLogsForTag(AppMeasurementDynamiteService.TAG).isEmpty());
    }

    @Test
    public void currentScreenReachesTheServiceOnlyWhenOneIsBound() {
        // With a service bound, the screen's id, name and class name reach it together with the
        // app's package name.
        new SendScreenTask(manager, new ScreenInfo(3, "home", "MainActivity")).run();
        assertEquals(3, service.currentScreen.id);
        assertEquals("home", service.currentScreen.name);
        assertEquals("MainActivity", service.currentScreen.className);
        assertEquals(context.getPackageName(), service.currentScreenPackage);

        // Clearing both the service's last screen and the manager's link shows the second task
        // sends nothing and only logs the failure message.
        service.currentScreen = null;
        manager.service = null;
        new SendScreenTask(manager, new ScreenInfo(4, "web", "WebActivity")).run();
        assertNull(service.currentScreen);
        assertEquals("Failed to send current screen to service",
                ShadowLog.getLogsForTag(MeasurementLogger.Level.TAG).get(0).msg);
    }

    @Test
    public void stubAnswersTheAppInstanceIdTransaction() throws Exception {
        Parcel data = Parcel.obtain();
        // The transaction data is a presence int 1 followed by the parcelled EventParams; code 11
        // is expected to be handled.
        data.writeInt(1);
        new EventParams(new Bundle()).writeToParcel(data, 0);
        data.setDataPosition(0);
        Parcel reply = Parcel.obtain();
        assertTrue(service.zza(11, data, reply, 0));
        reply.setDataPosition(0);
        // readException throws if the reply carries an exception, so passing it shows a
        // no-exception header precedes the id.
        reply.readException();
        assertEquals("abc", reply.readString());
        // An unhandled code returns false.
        assertFalse(service.zza(3, Parcel.obtain(), Parcel.obtain(), 0));
    }
}
