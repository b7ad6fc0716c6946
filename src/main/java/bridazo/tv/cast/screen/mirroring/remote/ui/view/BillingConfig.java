/*
 * Stores one Room row per product, keyed by sku; the store's details fill type, price, title and
 * the raw JSON.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A product kept in the billing database: the store's details of it, valid once those are known,
 * and disabled while the user does not own it (not bought yet, consumed, or revoked).
 */
@Entity(tableName = "billing_config")
public class BillingConfig {
    @PrimaryKey
    @NonNull
    public String sku = "";
    public String type;
    public String price;
    public String title;
    public String skuDetailsJson;
    public boolean valid;
    /**
     * Starts true, so a new row counts as not owned until it is set otherwise.
     */
    public boolean disabled = true;

    public String getSkuDetailsJson() {
        return skuDetailsJson;
    }

    @Override
    public String toString() {
        return "BillingConfig{sku=" + sku + ", type=" + type + ", price=" + price + ", valid=" + valid
                + ", disabled=" + disabled + "}";
    }
}
