/*
 * Pairs a billing manager with one purchase, so that an acknowledge result, whenever it arrives,
 * reaches the manager together with that purchase.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.billing.pay.BillingPayManager;

/** Hands the result of acknowledging one purchase back to billing. */
public class AcknowledgeListener {
    public final BillingPayManager manager;
    public final Purchase purchase;

    public AcknowledgeListener(BillingPayManager manager, Purchase purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    public void onAcknowledgeResponse(BillingResult result) {
        manager.onPurchaseResponse(purchase, result);
    }
}
