/*
 * Reads a double setting for the current app id on a worker thread and stores it in a shared
 * AtomicReference. Its waiters are notified in finally, so they wake even if the lookup throws.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicReference;

public final class DoubleSettingTask implements Runnable {

    public final MeasurementClient settings;
    public final AtomicReference result;

    public DoubleSettingTask(MeasurementClient settings, AtomicReference result) {
        this.settings = settings;
        this.result = result;
    }

    @Override
    public final void run() {
        synchronized (this.result) {
            try {
                MeasurementConfig config = this.settings.app.config;
                AppIdentity identity = this.settings.getAppIdentity();
                identity.checkInitialized();
                String appId = identity.appId;
                ConfigFlag flag = FeatureFlags.DOUBLE_FLAG;
                if (config == null) {
                    throw null;
                } else {
                    double doubleValue;
                    // Every fallback path calls flag.resolve(null): no app id, an empty stored
                    // value, or text that isn't a number. Example: a stored "2.5" resolves from
                    // 2.5, while "abc" throws NumberFormatException and resolves from null.
                    if (appId != null) {
                        String value = config.valueSource.getValue(appId, flag.key);
                        if (!TextUtils.isEmpty(value)) {
                            try {
                                doubleValue = (Double) flag.resolve(Double.parseDouble(value));
                            } catch (NumberFormatException unused) {
                                doubleValue = (Double) flag.resolve(null);
                            }
                        } else {
                            doubleValue = (Double) flag.resolve(null);
                        }
                    } else {
                        doubleValue = (Double) flag.resolve(null);
                    }
                    // The value is published only on the normal path; if an exception escapes,
                    // result keeps its previous value.
                    this.result.set(doubleValue);
                }
            } finally {
                this.result.notify();
            }
        }
    }
}
