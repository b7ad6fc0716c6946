/*
 * Checks that SettingActivity's entries fire the right intents or dialog, and that feedback
 * without a mail app shows a toast. It also checks that the native ad shows only for users who
 * aren't pro. tap clicks a view, drains the main looper and returns the next started intent, or
 * null when the click started none. BillingPayManager and the ad inventory are shared statics, and
 * tearDown clears the subscription so pro status doesn't carry between tests.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.billing.pay.BillingPayManager;
import com.google.android.gms.ads.AdInventory;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BaseDialog;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BillingPurchase;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.DialogAction;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrivacyDialogHolder;

/** Settings: premium, share, feedback and the privacy policy, with the settings ad. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @After
    public void tearDown() {
        BillingPayManager.getInstance().subscriptionInfo = null;
    }

    private static Intent tap(SettingActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void entriesSendTheirIntentsAndThePolicyDialogCloses() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With no ad offered before the screen opens, the ad slot stays gone.
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view).getVisibility());

        // Share wraps a text/plain send intent in a chooser titled Share to. Its text is the share
        // string, two line breaks, the store listing for this package, then a space and two more
        // line breaks.
        Intent share = tap(activity, R.id.cl_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("Share to", share.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.setting_share_text) + "\n\nhttps://play.google.com/store/apps/details?id="
                + activity.getPackageName() + " \n\n", send.getStringExtra(Intent.EXTRA_TEXT));

        // Feedback is a SENDTO intent on a mailto address, so only mail apps resolve it; the body
        // puts Build.MODEL and the SDK level before the user's own text.
        Intent mail = tap(activity, R.id.cl_feed);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@support.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(",version:1"));
        assertEquals(Build.MODEL + "_" + Build.VERSION.SDK_INT + "\r\nMy Feedback:", mail.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(PremiumActivity.class.getName(), tap(activity, R.id.cl_premium).getComponent().getClassName());

        // The privacy entry starts no activity. Instead it shows a BaseDialog that can't be
        // cancelled, whose custom view is a PrivacyDialogHolder loading the policy page, and the
        // positive button closes it.
        assertNull(tap(activity, R.id.cl_privacy));
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        PrivacyDialogHolder web = (PrivacyDialogHolder) dialog.builder.customView;
        assertEquals("https://privacy-policy.example/home", shadowOf(web).getLastLoadedUrl());
        assertFalse(shadowOf((Dialog) dialog).isCancelable());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(dialog.isShowing());

        tap(activity, R.id.iv_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackWithNoMailAppShowsToast() {
        // With activity checking on, no mail app resolves the SENDTO intent, so the tap records
        // nothing and a toast shows in its place.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertNull(tap(activity, R.id.cl_feed));
        assertEquals(activity.getString(R.string.usoul_string_email_not_install), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOfferedAdShowsOnTheFirstVisitUnlessTheUserIsPro() {
        // The ad is offered before the activity is built so the first visit finds it; idle then
        // lets the ad view fill in.
        AdInventory.offerNativeAd(new UnifiedNativeAd("Cast faster", "A sponsored app", "Install", null, 2f));
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        View adView = controller.get().findViewById(R.id.ad_view);
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals("Cast faster", ((TextView) adView.findViewById(R.id.tv_headline)).getText().toString());

        // Becoming pro and cycling pause and resume hides the same ad view, so the pro check runs
        // again on resume.
        BillingPayManager.getInstance().subscriptionInfo = new BillingPurchase();
        controller.pause().resume();
        assertEquals(View.GONE, adView.getVisibility());
    }
}
