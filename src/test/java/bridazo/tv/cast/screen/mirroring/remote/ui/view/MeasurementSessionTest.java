/*
 * Drives MainHandlerHost's session gate through activity resumes and background transitions, with
 * the clock fixed at 1000. Each resume is submitted to the scheduler and awaited, after which the
 * gate's start and last times equal the resume time and both of its delayed tasks are cancelled.
 * Going to the background records engagement events into the event store even when the
 * measurement.disabled flag is set, though then the gate is left alone; the last part reads those
 * events back from the database.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The session host: activity resumes and the app going to the background. */
@RunWith(RobolectricTestRunner.class)
public class MeasurementSessionTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private MainHandlerHost host;

    @Before
    public void setUp() {
        AppMeasurementHost app = new AppMeasurementHost(context);
        app.clock = () -> 1000;
        host = new MainHandlerHost(app.getMeasurementManager());
    }

    private void store(String key, String value) {
        context.getSharedPreferences(MeasurementConfig.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(key, value).commit();
    }

    private void resumeAt(long time) throws Exception {
        // Both tasks are armed first, so a zero scheduledAt afterwards proves the resume cancelled
        // them.
        host.gate.scheduledTask.postDelayed(60000);
        host.gate.pendingTask.postDelayed(60000);
        host.app.getScheduler().submit(new ActivityResumedTask(host, time)).get();
        assertEquals(time, host.gate.startTime);
        assertEquals(time, host.gate.lastTime);
        assertEquals(0, host.gate.scheduledTask.scheduledAt);
        assertEquals(0, host.gate.pendingTask.scheduledAt);
    }

    @Test
    public void resumeRestartsTheGateWithSessionResetOrAPendingTimerReset() throws Exception {
        // The first resume restarts the gate because session_reset is true; the second does so
        // with session_reset false because session resume is on and a timer reset is pending.
        store("measurement.session_reset", "true");
        resumeAt(5000);
        store("measurement.session_reset", "false");
        store(FeatureFlags.SESSION_RESUME.key, "true");
        host.getPreferences().timerResetPending.set(true);
        resumeAt(7000);
    }

    @Test
    public void goingToTheBackgroundLogsEngagementUnlessDisabled() {
        host.gate.lastTime = 10000;
        host.gate.timer.postDelayed(60000);
        // lastTime 10000 and end time 13500 give the 3500 ms engagement read back as _et, and the
        // event is stamped with the start time 9000.
        new BackgroundTransitionTask(new BackgroundEvent(host.timeout, 9000, 13500)).run();
        assertEquals(13500, host.gate.lastTime);
        assertEquals(0, host.gate.timer.scheduledAt);
        assertTrue(host.getPreferences().timerResetPending.get());

        // With measurement disabled, lastTime and the timer stay untouched, yet an event with an
        // empty payload at 20000 is still logged.
        store("measurement.disabled", "true");
        host.gate.timer.postDelayed(60000);
        new BackgroundTransitionTask(new BackgroundEvent(host.timeout, 20000, 21000)).run();
        assertEquals(13500, host.gate.lastTime);
        assertNotEquals(0, host.gate.timer.scheduledAt);

        MeasurementStore events = host.getEventStore();
        // Buffered events are flushed first so the query sees them; the query matches origin auto
        // and name _ab.
        events.flush();
        List<EventRecord> logged = events.getDatabase().query(null, "auto", "_ab");
        assertEquals(9000, logged.get(0).timestamp);
        assertEquals(3500, ((Bundle) logged.get(0).payload).getLong("_et"));
        assertEquals(20000, logged.get(1).timestamp);
        assertTrue(((Bundle) logged.get(1).payload).isEmpty());
    }
}
