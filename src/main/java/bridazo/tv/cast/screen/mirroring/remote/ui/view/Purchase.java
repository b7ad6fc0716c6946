/*
 * Wraps a store purchase. It keeps the raw JSON and the signature, parses the JSON once in the
 * constructor, and reads fields from the parsed object when asked. Missing fields come back as
 * empty strings or 0 instead of throwing. PurchasesResult pairs a list of purchases with the
 * BillingResult of the query that found them.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** A purchase as the store reports it: its signed JSON and the signature. */
public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        // Throws JSONException on malformed JSON, so a Purchase is never built without a parsed
        // object.
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public long getPurchaseTime() {
        return json.optLong("purchaseTime");
    }

    public String getPurchaseToken() {
        // Prefers token, then purchaseToken, then an empty string.
        return json.optString("token", json.optString("purchaseToken"));
    }

    /** 1 purchased, 2 pending; the store's state 4 means pending too. */
    public int getPurchaseState() {
        // A missing state counts as 1, and every value other than 4 maps to 1, so it reads as
        // purchased.
        return json.optInt("purchaseState", 1) == 4 ? 2 : 1;
    }

    @Override
    public boolean equals(Object other) {
        // String.valueOf lets two null signatures compare equal. hashCode uses only the JSON,
        // which equal purchases always share.
        return other instanceof Purchase && originalJson.equals(((Purchase) other).originalJson)
                && String.valueOf(signature).equals(String.valueOf(((Purchase) other).signature));
    }

    @Override
    public int hashCode() {
        return originalJson.hashCode();
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }

    /** The purchases a query found, with the query's response code. */
    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            // Reads straight from billingResult, so the result must not be null.
            return billingResult.getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
