/*
 * Forwards a consume callback to BillingPayManager. It adds the purchase it was made for, so the
 * manager knows which purchase the result and token belong to.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.billing.pay.BillingPayManager;

/** Hands the result of consuming one purchase back to billing. */
public class ConsumeListener {
    public final BillingPayManager manager;
    public final Purchase purchase;

    public ConsumeListener(BillingPayManager manager, Purchase purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    public void onConsumeResponse(BillingResult result, String purchaseToken) {
        manager.onConsumeResponse(purchase, result, purchaseToken);
    }
}
