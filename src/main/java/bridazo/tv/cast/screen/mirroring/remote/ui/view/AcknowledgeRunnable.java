/*
 * Answers every acknowledge request with ACKNOWLEDGE_NOT_SUPPORTED. The answer goes through the
 * billing connection to the listener, which passes it on to the billing manager along with its
 * purchase.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.concurrent.Callable;

/**
 * Acknowledges a purchase. The service's binder protocol has no acknowledge call that this client
 * speaks, so BillingClientImpl reports acknowledgeSupported false and billing answers
 * ACKNOWLEDGE_NOT_SUPPORTED before this runs; should it run, it reports the same.
 */
public final class AcknowledgeRunnable implements Callable<Object> {
    public final BillingConnection client;
    public final AcknowledgeParams params;
    public final AcknowledgeListener listener;

    public AcknowledgeRunnable(BillingConnection client, AcknowledgeParams params, AcknowledgeListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        // Handing the result to client.post lets the connection decide where the listener runs,
        // and call returns null at once without waiting for it.
        client.post(() -> listener.onAcknowledgeResponse(BillingResponseCode.ACKNOWLEDGE_NOT_SUPPORTED));
        return null;
    }
}
