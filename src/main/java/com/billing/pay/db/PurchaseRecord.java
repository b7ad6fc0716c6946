/*
 * Room entity for the purchase_record table, one row per purchase token.
 */
package com.billing.pay.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A purchase the store reported, kept as it came. */
@Entity(tableName = "purchase_record")
public class PurchaseRecord {
    @PrimaryKey
    @NonNull
    public String purchaseToken = "";
    public String sku;
    public String originalJson;
    public String signature;
}
