/*
 * Opens PremiumActivity under Robolectric, where the billing client can't reach a store, and
 * checks that prices still show. It also checks that tapping plans starts no purchase and grants
 * no pro status. BillingPayManager is a singleton, so the test reads its fields directly once the
 * activity has set it going.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.billing.pay.BillingPayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AppUtils;

/** Premium: with no store to bind to, billing is unavailable and nothing is paid. */
@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {

    @Test
    public void opensWithBillingUnavailableAndNothingPaid() throws Exception {
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        BillingPayManager billing = BillingPayManager.getInstance();
        // Billing loads its time in the background, then tries to connect to the store.
        for (int i = 0; i < 100 && billing.billingClient == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(billing.billingClient.isReady());
        assertEquals("$4.99", ((TextView) activity.findViewById(R.id.tv_monthly_price)).getText().toString());
        assertEquals(activity.getString(R.string.premium_three_day) + " $19.99 " + activity.getString(R.string.premium_year_text),
                ((TextView) activity.findViewById(R.id.tv_year_price)).getText().toString());

        activity.findViewById(R.id.iv_monthly_bg).performClick();
        activity.findViewById(R.id.iv_lifetime_bg).performClick();
        // Draining the looper after both taps lets any posted purchase work run before the test
        // checks that no flow or subscription was recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(billing.purchaseFlow);
        assertNull(billing.subscriptionInfo);
        assertFalse(AppUtils.isProUser());
    }
}
