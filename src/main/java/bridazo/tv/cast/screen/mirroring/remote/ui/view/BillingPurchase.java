/*
 * Stores one Room row per subscription, made from a store Purchase by fromPurchase.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The subscription the user holds, as the billing database keeps it. */
@Entity(tableName = "subscription")
public class BillingPurchase {
    /**
     * The id is 0 on a new object, so Room assigns it when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    @NonNull
    public String sku = "";
    public String purchaseToken;
    public String orderId;
    public long purchaseTime;
    public String price;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /**
     * Copies the purchase's sku, token, order id and time, and takes the price from the product's
     * config.
     */
    public static BillingPurchase fromPurchase(Purchase purchase, BillingConfig details) {
        BillingPurchase subscription = new BillingPurchase();
        subscription.sku = purchase.getSku();
        subscription.purchaseToken = purchase.getPurchaseToken();
        subscription.orderId = purchase.getOrderId();
        subscription.purchaseTime = purchase.getPurchaseTime();
        // Without a config, the price is null.
        subscription.price = details == null ? null : details.price;
        return subscription;
    }

    @Override
    public String toString() {
        return "BillingPurchase{sku=" + sku + ", orderId=" + orderId + "}";
    }
}
