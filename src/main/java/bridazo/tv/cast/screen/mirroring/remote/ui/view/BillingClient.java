/*
 * Covers the billing calls the app makes: connecting, product details answered through a listener,
 * the purchase screen, and owned purchases answered directly.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.app.Activity;

import java.util.List;

/** The app's side of Google Play's billing service. */
public interface BillingClient {
    boolean isReady();

    void startConnection(BillingStateListener listener);

    void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    /**
     * Answers at once on the caller's thread rather than through a listener.
     */
    Purchase.PurchasesResult queryPurchases(String skuType);

    interface SkuDetailsResponseListener {
        void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
    }
}
