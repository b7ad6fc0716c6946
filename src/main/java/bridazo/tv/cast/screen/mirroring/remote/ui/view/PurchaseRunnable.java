/*
 * Running it answers the held listener's consume callback with the timeout response code and the
 * purchase token taken from the held params.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Reports a consume that the service did not answer in time. */
public final class PurchaseRunnable implements Runnable {
    public final ConsumeListener listener;
    public final ConsumeParams params;

    public PurchaseRunnable(ConsumeListener listener, ConsumeParams params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        listener.onConsumeResponse(BillingResponseCode.SERVICE_TIMEOUT, params.purchaseToken);
    }
}
