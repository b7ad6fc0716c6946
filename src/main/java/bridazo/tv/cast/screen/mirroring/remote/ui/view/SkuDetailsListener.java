/*
 * Runs as a timeout task: each run reports SERVICE_TIMEOUT to the wrapped AcknowledgeListener, so
 * running it twice reports twice.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Reports an acknowledge that the service did not answer in time. */
public final class SkuDetailsListener implements Runnable {
    public final AcknowledgeListener listener;

    public SkuDetailsListener(AcknowledgeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAcknowledgeResponse(BillingResponseCode.SERVICE_TIMEOUT);
    }
}
