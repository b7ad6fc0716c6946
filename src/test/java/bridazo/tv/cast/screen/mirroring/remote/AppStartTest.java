/*
 * Robolectric test that builds the splash screen, waits until its countdown shows the start
 * button, and checks what the splash set up. It then follows the intent fired by the start button
 * into MainActivity. Native graphics mode lets save draw each screen into a real bitmap and write
 * it as PNG. The wait mixes real sleeps with advancing the main looper, so the test takes real
 * seconds to run.
 */
package bridazo.tv.cast.screen.mirroring.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import bridazo.tv.cast.screen.mirroring.remote.common.MyApp;
import bridazo.tv.cast.screen.mirroring.remote.ui.activity.MainActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.activity.SplashActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ActivityNavigator;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrefUtils;

/**
 * The app's start, as README's Start command runs it: MyApp, the splash's countdown and start
 * button, then the home screen. Each screen is drawn to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * The decor view is measured and laid out at a fixed 1080x1920 before drawing, so the image
     * has that size and every view has bounds to draw into.
     */
    private static void save(Activity activity, String name) throws Exception {
        View window = activity.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File file = new File("target/start/" + name + ".png");
        // mkdirs creates target/start on the first run; if that fails, FileOutputStream throws and
        // the test errors.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getPath());
    }

    @Test
    public void splashCountsDownThenStartOpensTheHomeScreen() throws Exception {
        // setup() runs create, start, post-create, resume and visible, so the splash is fully on
        // screen before any checks.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("application " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("reached " + splash.getClass().getSimpleName());
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        // The title's paint carries a LinearGradient shader, which shows the splash styled its
        // title text.
        assertTrue(((TextView) splash.findViewById(R.id.tv_splash_tv_cast)).getPaint().getShader() instanceof LinearGradient);
        View start = splash.findViewById(R.id.iv_splash_start_fg);
        assertEquals(View.INVISIBLE, start.getVisibility());

        // The countdown reads the wall clock, which the looper's clock doesn't move.
        long end = System.currentTimeMillis() + 6000;
        // Each round sleeps 100 ms of real time, then runs main-looper tasks due within the next
        // 300 ms. The loop stops once the button shows or after 6 s of real time; in the second
        // case the visibility assertion below fails.
        while (start.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        // One more simulated second lets anything queued after the reveal run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tv_splash_start).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.tv_splash_loading).getVisibility());
        // The splash stores SPLASH_MAIN_ACT as true; MainActivity resets it, as checked further
        // down.
        assertTrue(PrefUtils.getBoolean(splash, "SPLASH_MAIN_ACT", false));
        ActivityNavigator navigator = ActivityNavigator.getInstance();
        assertEquals(6, navigator.preloadMap.size());
        assertEquals(6, navigator.preloadMap.get(MainActivity.class).size());
        save(splash, "splash");

        // getNextStartedActivity returns null when nothing was started, so a click that starts no
        // activity makes the next line fail.
        start.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is built from the captured intent, so it receives whatever extras the
        // splash put in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("reached " + main.getClass().getSimpleName());
        assertFalse(PrefUtils.getBoolean(main, "SPLASH_MAIN_ACT", true));
        // Exactly one open_app_main entry under the MobclickAgent tag, even though setup went
        // through resume, shows the main screen reports its opening once.
        assertEquals(1, ShadowLog.getLogsForTag("MobclickAgent").stream().filter(l -> l.msg.equals("open_app_main")).count());
        save(main, "main");
    }
}
