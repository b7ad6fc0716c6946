/*
 * Runnable that logs a failed consume's exception under the BillingClient tag. It then reports
 * SERVICE_DISCONNECTED with the purchase token to the ConsumeListener.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.google.android.gms.internal.play_billing.zza;

/** Reports a consume that failed with an exception. */
public final class ConsumeErrorTask implements Runnable {
    public final Exception exception;
    public final ConsumeListener listener;
    public final String purchaseToken;

    public ConsumeErrorTask(Exception exception, ConsumeListener listener, String purchaseToken) {
        this.exception = exception;
        this.listener = listener;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public void run() {
        zza.zzb("BillingClient", "Error consuming purchase; ex: " + exception);
        // Every exception maps to this one result, so the listener cannot tell which exception
        // happened; only the log records it.
        listener.onConsumeResponse(BillingResponseCode.SERVICE_DISCONNECTED, purchaseToken);
    }
}
