/*
 * Checks ScreenMirrorActivity's step text and what its start button does. For users without a
 * subscription it opens PremiumActivity, and for subscribers it launches the system cast settings.
 * When no activity handles those settings, it shows a toast instead. Pro status comes from putting
 * a BillingPurchase into the BillingPayManager singleton, which tearDown clears so no later test
 * starts out pro.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.billing.pay.BillingPayManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BillingPurchase;

/** Screen mirror: the steps, the paywall for users who aren't pro, and the system cast settings. */
@RunWith(RobolectricTestRunner.class)
public class ScreenMirrorActivityTest {

    @After
    public void tearDown() {
        BillingPayManager.getInstance().subscriptionInfo = null;
    }

    private static ScreenMirrorActivity open() {
        return Robolectric.buildActivity(ScreenMirrorActivity.class).setup().get();
    }

    /**
     * Clicks and then drains the main looper, so work the click posts runs before the test checks
     * started intents or toasts.
     */
    private static void tap(ScreenMirrorActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsStepsAndSendsToPremiumOrCastSettings() {
        ScreenMirrorActivity activity = open();
        assertEquals(activity.getString(R.string.screen_mirror_show_text_one) + " & " + activity.getString(R.string.screen_mirror_show_text_two),
                ((TextView) activity.findViewById(R.id.tv_message_one)).getText().toString());
        assertEquals(activity.getString(R.string.screen_mirror_show_text_three) + " & " + activity.getString(R.string.screen_mirror_show_text_four),
                ((TextView) activity.findViewById(R.id.tv_message_two)).getText().toString());

        tap(activity, R.id.btn_start);
        assertEquals(PremiumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Any non-null subscriptionInfo counts as pro here. The same tap now yields the cast
        // settings action with exactly NEW_TASK and CLEAR_TOP as its flags.
        BillingPayManager.getInstance().subscriptionInfo = new BillingPurchase();
        tap(activity, R.id.btn_start);
        Intent cast = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_CAST_SETTINGS, cast.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, cast.getFlags());

        tap(activity, R.id.iv_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void proTapWithNoCastSettingsShowsToast() {
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, as
        // none does here for the cast settings action. So nothing is recorded and the toast shows
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        BillingPayManager.getInstance().subscriptionInfo = new BillingPurchase();
        ScreenMirrorActivity activity = open();
        tap(activity, R.id.btn_start);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.screen_mirror_show_text), ShadowToast.getTextOfLatestToast());
    }
}
