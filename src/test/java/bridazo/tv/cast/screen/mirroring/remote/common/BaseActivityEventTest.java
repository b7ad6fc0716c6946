/*
 * Robolectric test of BaseActivity's EventBus delivery. It uses a minimal subclass that records
 * each event and the thread it arrived on. A string is posted from a worker thread, the main
 * looper is idled so delivery can happen, and after destroy a second post must not arrive.
 */
package bridazo.tv.cast.screen.mirroring.remote.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/** Every screen hears the app's events on the main thread while it lives, and not after. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityEventTest {

    /**
     * Returns layout id 0 and supplies a bare View as content with no data to load, so only the
     * event path is exercised.
     */
    public static class ListeningActivity extends BaseActivity {
        final List<Object> events = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();

        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public View createContentView() {
            return new View(this);
        }

        @Override
        public void initData() {
        }

        @Override
        public <T> void onEvent(T event) {
            events.add(event);
            threads.add(Thread.currentThread());
        }
    }

    @Test
    public void anEventPostedOffTheMainThreadReachesTheScreenOnTheMainThread() throws Exception {
        ActivityController<ListeningActivity> controller = Robolectric.buildActivity(ListeningActivity.class).setup();
        ListeningActivity activity = controller.get();

        // Joining the poster means the post has returned before the check below, so an empty list
        // proves delivery was queued for the main thread rather than run on the poster's thread.
        Thread poster = new Thread(() -> EventBus.getDefault().post("video found"));
        poster.start();
        poster.join();
        assertTrue("delivered on the main thread, not the poster's", activity.events.isEmpty());
        // Idling runs the queued delivery on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("video found"), activity.events);
        assertSame(Looper.getMainLooper().getThread(), activity.threads.get(0));

        // After destroy, the screen must no longer receive events, so the count staying at 1 shows
        // the second post was not delivered.
        controller.destroy();
        EventBus.getDefault().post("after destroy");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.events.size());
    }
}
