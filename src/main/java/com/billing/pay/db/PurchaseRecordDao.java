/*
 * Copies store Purchase objects field by field into purchase_record rows.
 */
package com.billing.pay.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import bridazo.tv.cast.screen.mirroring.remote.ui.view.Purchase;

@Dao
public abstract class PurchaseRecordDao {
    /**
     * Saving a purchase whose token is already stored overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(PurchaseRecord record);

    public void save(Purchase purchase) {
        PurchaseRecord record = new PurchaseRecord();
        record.purchaseToken = purchase.getPurchaseToken();
        record.sku = purchase.getSku();
        record.originalJson = purchase.getOriginalJson();
        record.signature = purchase.getSignature();
        insert(record);
    }

    /**
     * Each purchase is a separate insert with no enclosing transaction, so if one fails, the rows
     * saved before it stay; an empty array saves nothing.
     */
    public void saveAll(Purchase[] purchases) {
        for (Purchase purchase : purchases) {
            save(purchase);
        }
    }
}
