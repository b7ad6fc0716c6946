/*
 * Reads, upserts and wipes the subscription table of BillingPurchase rows.
 */
package com.billing.pay.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import bridazo.tv.cast.screen.mirroring.remote.ui.view.BillingPurchase;

@Dao
public interface SubscriptionDao {
    @Query("SELECT * FROM subscription")
    List<BillingPurchase> getAll();

    /**
     * A row with the same key as an existing one overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BillingPurchase purchase);

    /**
     * Removes every row; followed by inserts, it lets a caller replace the whole stored set.
     */
    @Query("DELETE FROM subscription")
    void clear();
}
