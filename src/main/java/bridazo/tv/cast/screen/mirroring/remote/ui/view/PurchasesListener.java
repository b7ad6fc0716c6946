/*
 * A single callback that receives the billing result together with the list of purchases it
 * concerns.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.List;

/** Hears of purchases made through a purchase flow. */
public interface PurchasesListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
