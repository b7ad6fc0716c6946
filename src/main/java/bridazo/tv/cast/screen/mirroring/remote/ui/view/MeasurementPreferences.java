/*
 * Keeps measurement state in a private SharedPreferences file. Each typed value wraps one key and
 * reads or writes through the shared stored instance, which is why the value classes are inner
 * classes. Unset keys read as false, null or 0, while consent reads as granted.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.content.SharedPreferences;

/** The measurement's stored values, kept in the app's SharedPreferences. */
public final class MeasurementPreferences {
    public static final String NAME = "measurement_preferences";
    public static final String ANALYTICS_STORAGE = "consent_analytics_storage";

    public final SharedPreferences stored;
    public final BooleanValue appBackground = new BooleanValue("app_backgrounded");
    public final BooleanValue timerResetPending = new BooleanValue("timer_reset_pending");
    public final StringValue lastEvent = new StringValue("last_event");
    public final StringValue appInstanceId = new StringValue("app_instance_id");
    public final LongValue lastEventTime = new LongValue("last_event_time");

    public MeasurementPreferences(Context context) {
        stored = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public Consent getConsent() {
        // A missing consent key counts as granted, so analytics storage is denied only after false
        // has been stored.
        return new Consent(stored.getBoolean(ANALYTICS_STORAGE, true));
    }

    public final class BooleanValue {
        private final String key;

        BooleanValue(String key) {
            this.key = key;
        }

        public boolean get() {
            // false when the key was never set.
            return stored.getBoolean(key, false);
        }

        public void set(boolean value) {
            // apply changes the in-memory values at once and writes to disk in the background, so
            // a following get already sees the new value.
            stored.edit().putBoolean(key, value).apply();
        }
    }

    public final class StringValue {
        private final String key;

        StringValue(String key) {
            this.key = key;
        }

        public String get() {
            // null when the key was never set.
            return stored.getString(key, null);
        }

        public void set(String value) {
            // Putting null removes the key, so the next get returns null again.
            stored.edit().putString(key, value).apply();
        }
    }

    public final class LongValue {
        private final String key;

        LongValue(String key) {
            this.key = key;
        }

        /** 0 when unset. */
        public long get() {
            return stored.getLong(key, 0L);
        }

        public void set(long value) {
            stored.edit().putLong(key, value).apply();
        }
    }

    /** The stored consent: analytics storage is granted unless set otherwise. */
    public static final class Consent {
        private final boolean analyticsStorage;

        Consent(boolean analyticsStorage) {
            this.analyticsStorage = analyticsStorage;
        }

        public boolean isAnalyticsStorageGranted() {
            return analyticsStorage;
        }
    }
}
