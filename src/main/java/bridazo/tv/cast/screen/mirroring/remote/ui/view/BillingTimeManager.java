/*
 * A process-wide instance reads the stored time, and loadBillingTime falls back to the current
 * time when none is stored. notifyBillingTime stores the time only when preferences exist and
 * nothing is stored yet, then always runs the callback.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.SharedPreferences;

import com.billing.pay.BillingPayManager;

/**
 * The time billing was first set up on this device, kept in the "billing_time" preferences. Once
 * it is known, billing connects to the store.
 */
public class BillingTimeManager {
    private static final BillingTimeManager INSTANCE = new BillingTimeManager();
    private static final String KEY = "billing_time";

    public SharedPreferences preferences;

    public static BillingTimeManager getInstance() {
        return INSTANCE;
    }

    public long getBillingTime() {
        // Without preferences, or with nothing stored, the answer is 0.
        return preferences == null ? 0L : preferences.getLong(KEY, 0L);
    }

    /** The stored time, or now for a first setup. */
    public static Long loadBillingTime() {
        long stored = INSTANCE.getBillingTime();
        // A stored time of 0 gives System.currentTimeMillis(), while a positive stored time is
        // returned unchanged.
        return stored > 0 ? stored : System.currentTimeMillis();
    }

    public static RxFlowableResult<Long> fallbackBillingTime(Throwable error) {
        // Whatever the error, the answer carries the current time.
        return new RxFlowableResult<>(System.currentTimeMillis());
    }

    public static void notifyBillingTime(BillingPayManager.ConnectionCallback callback, Long billingTime) {
        if (INSTANCE.preferences != null && INSTANCE.getBillingTime() == 0L) {
            INSTANCE.preferences.edit().putLong(KEY, billingTime).apply();
        }
        callback.onComplete();
    }
}
