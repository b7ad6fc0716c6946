/*
 * Runnable that logs the response code of a refused consume, then hands the given BillingResult
 * and purchase token to the ConsumeListener.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.google.android.gms.internal.play_billing.zza;

/** Reports a consume that the service refused with a response code. */
public final class ConsumeFailureTask implements Runnable {
    public final int responseCode;
    public final ConsumeListener listener;
    public final BillingResult result;
    public final String purchaseToken;

    public ConsumeFailureTask(int responseCode, ConsumeListener listener, BillingResult result, String purchaseToken) {
        this.responseCode = responseCode;
        this.listener = listener;
        this.result = result;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public void run() {
        zza.zzb("BillingClient", "Error consuming purchase with token. Response code: " + responseCode);
        // The listener gets the BillingResult passed in, not one built from responseCode. The
        // caller sets the two separately, and only the code is logged.
        listener.onConsumeResponse(result, purchaseToken);
    }
}
