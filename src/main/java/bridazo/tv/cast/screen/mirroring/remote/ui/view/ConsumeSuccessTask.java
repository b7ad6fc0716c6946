/*
 * Runnable that forwards an accepted consume's BillingResult and purchase token to the
 * ConsumeListener. Unlike the error and failure tasks, it logs nothing.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Reports a consume that the service accepted. */
public final class ConsumeSuccessTask implements Runnable {
    public final ConsumeListener listener;
    public final BillingResult result;
    public final String purchaseToken;

    public ConsumeSuccessTask(ConsumeListener listener, BillingResult result, String purchaseToken) {
        this.listener = listener;
        this.result = result;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public void run() {
        listener.onConsumeResponse(result, purchaseToken);
    }
}
