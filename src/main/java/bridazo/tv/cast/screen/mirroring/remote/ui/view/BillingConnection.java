/*
 * Holds the state that the billing client shares across threads; post and postDelayed send work to
 * the main looper.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The bound billing service and what is known of it; answers go back on the main thread. */
public abstract class BillingConnection {
    public final Context context;
    public final String clientVersion = "2.0.3";
    /**
     * Volatile because binder callbacks and pool threads set it while other threads read it.
     */
    public volatile InAppBillingService service;
    public boolean supportsExtraParams;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected BillingConnection(Context context) {
        // Keeps the application context, so holding it does not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
