/*
 * Room database over three tables, which hold product configs, subscription purchases and raw
 * purchase records, each reached through its own DAO. Room generates the implementations behind
 * the abstract getters. With version 1 and no exported schema, any change to these entities needs
 * a higher version number.
 */
package com.billing.pay.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import bridazo.tv.cast.screen.mirroring.remote.ui.view.BillingConfig;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BillingPurchase;

/** The purchases and products that billing keeps on the device. */
@Database(entities = {BillingConfig.class, BillingPurchase.class, PurchaseRecord.class}, version = 1, exportSchema = false)
public abstract class LocalBillingDb extends RoomDatabase {
    public abstract BillingDao billingDao();

    public abstract SubscriptionDao subscriptionDao();

    public abstract PurchaseRecordDao purchaseRecordDao();
}
