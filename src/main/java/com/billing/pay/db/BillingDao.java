/*
 * Room access to billing_config rows, looked up by sku. The two transactional methods read a row,
 * create it when absent, change some fields and write it back through the REPLACE insert, so each
 * keeps the fields it does not touch. In-app and subscription rows are observed separately through
 * LiveData queries filtered on type.
 */
package com.billing.pay.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

import bridazo.tv.cast.screen.mirroring.remote.ui.view.BillingConfig;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.SkuDetails;

/** The products: their store details and whether the user owns them. */
@Dao
public abstract class BillingDao {
    @Query("SELECT * FROM billing_config WHERE sku = :sku")
    public abstract BillingConfig get(String sku);

    /**
     * REPLACE turns this insert into an upsert on the row's key, which both read-modify-write
     * methods below rely on.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(BillingConfig config);

    @Query("SELECT * FROM billing_config WHERE type = 'inapp'")
    public abstract LiveData<List<BillingConfig>> getInAppLiveData();

    @Query("SELECT * FROM billing_config WHERE type = 'subs'")
    public abstract LiveData<List<BillingConfig>> getVipLiveData();

    /** Marks the product consumed (not owned) or owned, keeping a row for it, and returns it. */
    @Transaction
    public BillingConfig updateConsumed(String sku, boolean consumed) {
        BillingConfig config = get(sku);
        // A product never seen before gets a fresh row carrying only its sku, with every other
        // field at its default.
        if (config == null) {
            config = new BillingConfig();
            config.sku = sku;
        }
        // disabled mirrors the consumed flag: true after consumption, false while the product is
        // owned.
        config.disabled = consumed;
        insert(config);
        return config;
    }

    /** Stores the store's details of a product, keeping whether the user owns it. */
    @Transaction
    public BillingConfig buildBillingConfig(SkuDetails skuDetails) {
        BillingConfig config = get(skuDetails.getSku());
        // Reusing an existing row keeps its disabled flag, so refreshing store details never
        // changes ownership.
        if (config == null) {
            config = new BillingConfig();
            config.sku = skuDetails.getSku();
        }
        config.type = skuDetails.getType();
        config.price = skuDetails.getPrice();
        config.title = skuDetails.getTitle();
        config.skuDetailsJson = skuDetails.getOriginalJson();
        // Only this method sets valid, so a row created by updateConsumed alone keeps valid at its
        // default until store details arrive.
        config.valid = true;
        insert(config);
        return config;
    }
}
