/*
 * Handles in-app products and subscriptions: it sets up a Room store, loads a billing time,
 * fetches product details for the configured SKU lists, starts purchase flows and settles
 * purchases reported by the billing client. Purchases from onPurchasesUpdated or
 * queryPurchasesAsync all pass through processPurchases. It keeps signed, purchased items, sorts
 * them into consumables, subscriptions and lifetime items, then consumes or acknowledges them
 * through listener objects built with this manager. notifyPurchaseResult hands each outcome to the
 * main thread, either to the pending PurchaseFlow or to the global PurchaseCallback. purchaseFlow,
 * purchaseInProgress and subscriptionInfo are shared between executor threads and the main thread.
 * init must run first because it creates the executor and database and stores appConfig.
 */
package com.billing.pay;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.room.Room;

import com.billing.pay.db.LocalBillingDb;
import com.billing.pay.livedata.MediatorSingleLiveEvent;
import com.google.android.gms.internal.play_billing.zza;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.common.MyApp.MyAppConfig;
import bridazo.tv.cast.screen.mirroring.remote.ui.activity.PremiumActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrefUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BaseDialog;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.RxUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.RxPreconditions;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.RxFlowable;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BillingPurchase;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.RxSchedulers;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.RxSource;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.RxFlowableResult;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ConsumeListener;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.InAppCallback;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BillingResponseCode;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ProductsCallback;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.RxScheduler;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.RxObservableMap;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.RxAndroidSchedulers;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AcknowledgeParams;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.RxEmptyObservable;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.LiveDataSwitchObserver;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BillingClient;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BillingClientImpl;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.RxOnErrorNext;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BillingStateListener;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BillingSetupListener;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.RxFlowableTake;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BillingFlowParams;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ActivityTracker;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BillingResult;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PurchaseRunnable;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AcknowledgeListener;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BillingTimeManager;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.RxObservableSubscribe;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ConsumeParams;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ConsumeTask;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AcknowledgeRunnable;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.RxAction;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.Purchase;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.RxConsumer;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PurchasesListener;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AppConfig;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.RxFunction;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ToastUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.SkuDetails;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BillingConfig;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.RxPredicate;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.SkuDetailsParams;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.SkuDetailsListener;

/**
 * Single app-wide billing coordinator; it is also registered as the billing client's connection
 * and purchase listener and as a lifecycle observer whose ON_DESTROY handler tears the client
 * down.
 */
public class BillingPayManager implements BillingStateListener, PurchasesListener, LifecycleObserver {
    /**
     * Created lazily by getInstance.
     */
    public static BillingPayManager instance;
    public LocalBillingDb database;
    public BillingClient billingClient;
    public volatile int connectionState = 0;

    public AppConfig appConfig;
    /**
     * Gets results that arrive with no pending purchase flow and that came from a consume response
     * (purchaseOrConsume false).
     */
    public PurchaseCallback purchaseCallback;
    /**
     * Set by launchPurchaseFlow only when the launch returns code 0; notifyPurchaseResult clears
     * it once the matching SKU's result is delivered.
     */
    public PurchaseFlow purchaseFlow;

    public Executor executor;

    /**
     * Set to true by onPurchasesUpdated when a code-0 update arrives for a pending flow. While it
     * is true, queryPurchasesAsync does nothing. notifyPurchaseResult resets it together with
     * purchaseFlow.
     */
    public boolean purchaseInProgress;

    /**
     * Current subscription record. init restores it from the database, handlePurchase replaces it,
     * and processPurchases nulls it when a full purchase query finds no subscription. While it is
     * non-null, launchPurchaseFlow sends subscription purchases as replacements of it.
     */
    public BillingPurchase subscriptionInfo;

    /**
     * Copy of the time held by BillingTimeManager, updated only by refreshBillingTime.
     */
    public long billingTime;

    public interface PurchaseCallback {
        void onPurchaseSuccess(Purchase purchase);
    }

    public interface ConnectionCallback {
        void onComplete();
    }

    /**
     * A purchase the UI is waiting on, keyed by SKU; notifyPurchaseResult delivers a result only
     * when this sku equals the purchase's SKU.
     */
    public static abstract class PurchaseFlow {
        public String sku;

        public PurchaseFlow(String sku) {
            this.sku = sku;
        }

        /**
         * Casts the record to PremiumActivity.PremiumActivityCallback, so any other PurchaseFlow
         * subclass throws ClassCastException here. The loading dialog is dismissed only while the
         * activity is not finishing and the dialog is showing. The toast is shown in every case.
         */
        public static void onPurchaseComplete(PurchaseFlow record, boolean success, Purchase purchase) {
            PremiumActivity.PremiumActivityCallback callback = (PremiumActivity.PremiumActivityCallback) record;
            if (!callback.activity.isFinishing()) {
                Dialog loadingDialog = callback.activity.loadingDialog;
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    callback.activity.loadingDialog.dismiss();
                }
            }
            ToastUtils.show(callback.activity.getString(R.string.premium_subscribe_successfully));
        }

    }

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from each creating an instance.
     */
    public static BillingPayManager getInstance() {
        if (instance == null) {
            synchronized (BillingPayManager.class) {
                if (instance == null) {
                    instance = new BillingPayManager();
                }
            }
        }
        return instance;
    }


    /**
     * Must be called before any other method, because executor, database and appConfig are set
     * only here. appConfig and purchaseCallback are stored before the key check, so they stay set
     * even when an empty public key makes this throw IllegalArgumentException.
     */
    public void init(Context context, AppConfig appConfig, PurchaseCallback purchaseCallback) {
        this.appConfig = appConfig;
        this.purchaseCallback = purchaseCallback;
        if (TextUtils.isEmpty(((MyAppConfig) appConfig).getPublicKey())) {
            throw new IllegalArgumentException("configure key can not be null");
        }
        Context applicationContext = context.getApplicationContext();
        // Five worker threads shared by all background work here: database reads and writes,
        // purchase handling, reconnects and product-detail mapping.
        this.executor = Executors.newFixedThreadPool(5);
        // With destructive fallback, a schema version change that has no migration drops and
        // rebuilds the tables, losing cached SKUs and the stored subscription.
        this.database = Room.databaseBuilder(applicationContext, LocalBillingDb.class, "purchase_db")
                .fallbackToDestructiveMigration()
                .build();
        // Restores subscriptionInfo off the main thread, since Room rejects main-thread queries. A
        // row is adopted only when exactly one exists; zero rows or several rows leave the field
        // null.
        executor.execute(() -> {
            LocalBillingDb database = this.database;
            if (database != null) {
                List<BillingPurchase> purchases = database.subscriptionDao().getAll();
                if (purchases != null && purchases.size() == 1) {
                    subscriptionInfo = purchases.get(0);
                    String message = "initVipStatus = " + subscriptionInfo;
                }
            }
        });

        if (applicationContext instanceof Application) {
            Application application = (Application) applicationContext;
            application.registerActivityLifecycleCallbacks(new ActivityTracker());
        }
        // The preferences are put on the shared time manager before refreshBillingTime is called
        // on it on the next lines.
        BillingTimeManager manager = BillingTimeManager.getInstance();
        BillingSetupListener setupListener = new BillingSetupListener(this);
        ConnectionCallback connectionListener = setupListener;
        manager.preferences = applicationContext.getSharedPreferences("billing_time", 0);
        setupListener.manager.refreshBillingTime();

        // Load the billing time in the background (retried up to 3 times) and report it on the main thread
        RxSource source = BillingTimeManager::loadBillingTime;
        RxPreconditions.requireNonNull(source, "source is null");
        RxObservableMap fromSource = new RxObservableMap<>(source);
        RxScheduler background = RxSchedulers.BACKGROUND;
        RxPreconditions.requireNonNull(background, "scheduler is null");
        RxObservableSubscribe subscribed = new RxObservableSubscribe<>(fromSource, background);
        RxPredicate alwaysTrue = RxUtils.ALWAYS_TRUE;
        RxPreconditions.requireNonNull(alwaysTrue, "predicate is null");
        RxFlowableTake retried = new RxFlowableTake<>(subscribed, 3L, alwaysTrue);
        // When every attempt fails, fallbackBillingTime turns the error into a replacement result,
        // so the chain still emits a value instead of ending in error.
        RxFunction resumeFunction = (RxFunction<Throwable, RxFlowableResult>) BillingTimeManager::fallbackBillingTime;
        RxPreconditions.requireNonNull(resumeFunction, "resumeFunction is null");
        RxFlowable resumed = new RxOnErrorNext<>(retried, resumeFunction, false);
        RxScheduler mainThread = RxAndroidSchedulers.MAIN_THREAD;
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        RxFlowable observed = resumed.observeOn(mainThread);
        // Each emitted time goes to notifyBillingTime together with the setup listener, viewed as
        // a ConnectionCallback.
        RxConsumer onNext = (RxConsumer<Long>) value -> BillingTimeManager.notifyBillingTime(connectionListener, value);
        RxConsumer<Object> onError = RxUtils.EMPTY_CONSUMER;
        RxAction emptyAction = RxUtils.EMPTY_ACTION;
        // Errors that get past the fallback reach an empty consumer and are dropped. The
        // subscription handle is not kept, so the chain cannot be cancelled from here.
        observed.subscribe(onNext, onError, emptyAction, emptyAction).isDisposed();
    }

    /**
     * Synchronized so concurrent callers build and send their requests one at a time. When
     * billingClient is null it returns without calling either callback, so callers waiting on a
     * result get none. The SKU list is copied so later changes by the caller do not alter the
     * request. Both callbacks go to onSkuDetailsResponse; callers here pass only one of them
     * non-null.
     */
    public final synchronized void querySkuDetailsAsync(final String skuType, final List<String> skuList, ProductsCallback subsCallback, InAppCallback inApp) {
        if (billingClient == null) {
            return;
        }
        String message = "start querySkuDetailsAsync " + skuType + " skuList = " + skuList;
        List<String> cloneList = new ArrayList<>(skuList);
        SkuDetailsParams skuDetailsParams = new SkuDetailsParams();
        skuDetailsParams.skuType = skuType;
        skuDetailsParams.skusList = cloneList;
        billingClient.querySkuDetailsAsync(skuDetailsParams, (billingResult, skuDetailsList) -> {
            onSkuDetailsResponse(subsCallback, inApp, billingResult, skuDetailsList);
        });

    }

    /**
     * Setting the source to 1 triggers the switch observer, whose function ignores that value and
     * switches to the DAO's in-app LiveData. Each list that LiveData emits reaches
     * handleInAppSkuDetails while lifecycleOwner is active. setValue requires the main thread.
     */
    public void observeInAppSkus(LifecycleOwner lifecycleOwner, InAppCallback subsCallback) {
        MutableLiveData sourceLiveData = new MutableLiveData<>();

        Function function = (Function<Integer, LiveData>) input -> database.billingDao().getInAppLiveData();
        MediatorSingleLiveEvent mediatorLiveData = new MediatorSingleLiveEvent<>();
        mediatorLiveData.addSource(sourceLiveData, new LiveDataSwitchObserver(function, mediatorLiveData));
        mediatorLiveData.observe(lifecycleOwner, (Observer<List>) skuDetailsList -> {
            handleInAppSkuDetails(subsCallback, skuDetailsList);
        });
        sourceLiveData.setValue(1);
    }

    /**
     * A non-empty cached list is reported at once. Otherwise the in-app and lifetime SKU lists are
     * merged and fetched as "inapp": for example, in-app [a] and lifetime [b] give a query for [a,
     * b]. When both lists are empty the callback gets false. With no appConfig the callback is
     * never called.
     */
    public void handleInAppSkuDetails(InAppCallback callback, List configs) {
        if (configs != null && configs.size() != 0) {
            if (callback != null) {
                callback.onResult(true, configs);
            }
            return;
        }

        if (null == appConfig) {
            return;
        }
        ArrayList<String> inAppSkus = new ArrayList<>();
        if (PrefUtils.isNotEmpty(((MyAppConfig) appConfig).getInAppSkus())) {
            inAppSkus.addAll(((MyAppConfig) appConfig).getInAppSkus());
        }
        if (PrefUtils.isNotEmpty(((MyAppConfig) appConfig).getLifeSubSkus())) {
            inAppSkus.addAll(((MyAppConfig) appConfig).getLifeSubSkus());
        }
        if (inAppSkus.size() > 0) {
            querySkuDetailsAsync("inapp", inAppSkus, null, callback);
        } else {
            if (callback != null) {
                callback.onResult(false, null);
            }
        }
    }

    /**
     * Same shape as the in-app version, but a network query happens only when subscription SKUs
     * exist and the client reports subscription support; otherwise the callback gets false.
     */
    public void handleSubsSkuDetails(ProductsCallback callback, List configs) {
        if (configs != null && configs.size() != 0) {
            if (callback != null) {
                callback.onResult(true, configs);
            }
            return;
        }
        if (null == appConfig) {
            return;
        }
        if (PrefUtils.isNotEmpty(((MyAppConfig) appConfig).getSubsSkus())) {
            if (isSubscriptionSupported()) {
                querySkuDetailsAsync("subs", ((MyAppConfig) appConfig).getSubsSkus(), callback, null);
                return;
            }
        }
        if (callback != null) {
            callback.onResult(false, null);
        }
    }

    /**
     * A client that is not ready maps to SERVICE_DISCONNECTED and starts a reconnect through
     * onBillingServiceDisconnected. A ready client without subscription support returns false and
     * does not reconnect. A null client also returns false.
     */
    public final boolean isSubscriptionSupported() {
        BillingClient client = billingClient;
        if (client != null) {
            BillingClientImpl clientImpl = (BillingClientImpl) client;
            int responseCode = (!clientImpl.isReady()
                    ? BillingResponseCode.SERVICE_DISCONNECTED
                    : clientImpl.subscriptionsSupported ? BillingResponseCode.OK : BillingResponseCode.SUBSCRIPTIONS_NOT_SUPPORTED)
                    .getResponseCode();
            // 0: OK, -1: service disconnected
            if (responseCode == 0) {
                return true;
            }
            if (responseCode == -1) {
                onBillingServiceDisconnected();
            }
        }
        return false;
    }

    /**
     * Code 0 hands the purchase to handlePurchase on the executor. Any other code reports failure
     * with purchaseOrConsume true. If init has not run, the executor is null and the result is
     * dropped.
     */
    public void onPurchaseResponse(Purchase purchase, BillingResult result) {
        if (result.getResponseCode() == 0) {
            Executor executor = this.executor;
            if (executor == null) {
                return;
            }
            executor.execute(() -> handlePurchase(purchase));
        } else {
            notifyPurchaseResult(purchase, false, true);
        }
    }

    /**
     * On success the SKU is marked consumed and success is reported, and only then is the purchase
     * record saved; the report only queues work on the main thread, so it does not wait for the
     * save. A non-zero code reports failure with purchaseOrConsume false.
     */
    public void onConsumeResponse(Purchase purchase, BillingResult result, String token) {
        if (result.getResponseCode() == 0) {
            Executor executor = this.executor;
            if (executor == null) {
                return;
            }
            executor.execute(() -> {
                LocalBillingDb database = this.database;
                if (database != null) {
                    database.billingDao().updateConsumed(purchase.getSku(), true);
                    notifyPurchaseResult(purchase, true, false);
                    this.database.purchaseRecordDao().save(purchase);
                }
            });
        } else {
            notifyPurchaseResult(purchase, false, false);
        }
    }

    /**
     * Shuts the client down: it clears pending events, then detaches and cancels the service
     * connection under its lock so a late connect callback finds no listener. It unbinds only when
     * both the connection and the service exist, then stops the client's thread pool. The finally
     * block sets the client state to 3 even when a step threw. billingClient itself keeps its
     * reference.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        if (billingClient != null) {
            BillingClientImpl client = (BillingClientImpl) billingClient;
            try {
                client.eventDispatcher.clear();
                if (client.serviceConnection != null) {
                    BillingClientImpl.ServiceConnection connection = client.serviceConnection;
                    synchronized (connection.lock) {
                        connection.listener = null;
                        connection.cancelled = true;
                    }
                }
                if (client.serviceConnection != null && client.service != null) {
                    zza.zza("BillingClient", "Unbinding from service.");
                    client.context.unbindService(client.serviceConnection);
                    client.serviceConnection = null;
                }
                client.service = null;
                if (client.threadPool != null) {
                    client.threadPool.shutdownNow();
                    client.threadPool = null;
                }
            } catch (Exception e) {
                zza.zzb("BillingClient", "There was an exception while ending connection: " + String.valueOf(e));
            } finally {
                client.connectionState = 3;
            }
        }
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

    /**
     * Runs on the executor. updateConsumed(sku, false) marks the bought SKU as owned and returns
     * its BillingConfig for the new record. For a subscription SKU, every other subscription SKU
     * is marked consumed so only one stays active: with subs [m, y], buying y sets m to true and y
     * to false. The stored subscription is then replaced, but it is written only when it has a
     * purchase token.
     */
    public void handlePurchase(Purchase purchase) {
        LocalBillingDb database = this.database;
        if (database != null && appConfig != null) {
            BillingConfig details = database.billingDao().updateConsumed(purchase.getSku(), false);
            if (PrefUtils.isNotEmpty(((MyAppConfig) appConfig).getSubsSkus())) {
                if (((MyAppConfig) appConfig).getSubsSkus().contains(purchase.getSku())) {
                    for (String skuId : ((MyAppConfig) appConfig).getSubsSkus()) {
                        if (!skuId.equals(purchase.getSku())) {
                            this.database.billingDao().updateConsumed(skuId, true);
                        }
                    }
                    //在 删除旧的订阅恢复权限
                    this.database.subscriptionDao().clear();
                    subscriptionInfo = BillingPurchase.fromPurchase(purchase, details);

                    if (!TextUtils.isEmpty(subscriptionInfo.getPurchaseToken())) {
                        this.database.subscriptionDao().insert(subscriptionInfo);
                    }
                }
            }
            // Success is reported whether or not the SKU is a subscription, and the record is
            // saved afterwards.
            notifyPurchaseResult(purchase, true, true);
            this.database.purchaseRecordDao().save(purchase);
        }
    }

    /**
     * On code 0 with a non-empty list, each SkuDetails is turned into a BillingConfig by the DAO
     * on the executor, and the callbacks run on that executor thread, not the main thread. If
     * database is null inside the task, no callback fires. An empty list or a non-zero code
     * reports false at once on the calling thread.
     */
    public void onSkuDetailsResponse(ProductsCallback subsResult, InAppCallback inAppResult, BillingResult result, List skuDetailsList) {
        if (result.getResponseCode() == 0) {
            if (PrefUtils.isNotEmpty(skuDetailsList)) {
                Executor executor = this.executor;
                if (executor == null) {
                    return;
                }
                executor.execute(() -> {
                    if (database != null) {
                        ArrayList<BillingConfig> details = new ArrayList<>();
                        for (SkuDetails skuDetails : (List<SkuDetails>) skuDetailsList) {
                            String message = "query skuDetails success = " + skuDetails;
                            details.add(database.billingDao().buildBillingConfig(skuDetails));
                        }
                        if (subsResult != null) {
                            subsResult.onResult(true, details);
                        }
                        if (inAppResult != null) {
                            inAppResult.onResult(true, details);
                        }
                    }
                });
            } else {
                if (subsResult != null) {
                    subsResult.onResult(false, null);
                }
                if (inAppResult != null) {
                    inAppResult.onResult(false, null);
                }
            }
        } else {
            if (subsResult != null) {
                subsResult.onResult(false, null);
            }
            if (inAppResult != null) {
                inAppResult.onResult(false, null);
            }
        }
    }

    /**
     * The argument is ignored; it exists only so the method fits a one-argument mapping.
     */
    public LiveData getVipLiveData(Integer ignored) {
        return database.billingDao().getVipLiveData();
    }

    public void refreshBillingTime() {
        billingTime = BillingTimeManager.getInstance().getBillingTime();
    }

    /**
     * Parses the stored JSON, so a malformed config throws JSONException before any billing call.
     * purchaseFlow is stored only when the launch returns 0. With a null client, nothing happens
     * and the flow is not remembered.
     */
    public void launchPurchaseFlow(Activity activity, BillingConfig config, PurchaseFlow flow) throws JSONException {
        SkuDetails skuDetails = new SkuDetails(config.getSkuDetailsJson());

        if (billingClient != null) {
            BillingFlowParams.Builder builder;
            //升级逻辑
            boolean upgrade = subscriptionInfo != null;
            // With a stored subscription and a non-"inapp" product, the old token and SKU are
            // attached so billing treats the purchase as replacing that subscription. An in-app
            // product never carries them.
            if (upgrade && !skuDetails.getType().equals("inapp")) {
                builder = BillingFlowParams.newBuilder();
                builder.setSkuDetails(skuDetails);
                BillingPurchase subscriptionInfo = this.subscriptionInfo;
                builder.oldSkuPurchaseToken = subscriptionInfo.getPurchaseToken();
                builder.oldSku = subscriptionInfo.sku;
            } else {
                builder = BillingFlowParams.newBuilder();
                builder.setSkuDetails(skuDetails);
            }

            BillingFlowParams billingParams = builder.build();
            BillingResult billingResult = billingClient.launchBillingFlow(activity, billingParams);
            if (billingResult.getResponseCode() == 0) {
                this.purchaseFlow = flow;
            }
        }
    }

    /**
     * The empty source completes at once, and observeOn moves that completion to the main thread,
     * so the routing below always runs there. With a pending flow for SKU x, a result for x (while
     * purchaseInProgress) completes and clears the flow. A result for y is dropped and leaves the
     * flow in place. With no flow, only consume results (purchaseOrConsume false) reach
     * purchaseCallback.
     */
    public final void notifyPurchaseResult(Purchase purchase, boolean succuress, boolean purchaseOrConsume) {
        // Deliver the result on the main thread
        RxFlowable<Object> empty = RxEmptyObservable.INSTANCE;
        RxScheduler mainThread = RxAndroidSchedulers.MAIN_THREAD;
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        RxFlowable<Object> observed = empty.observeOn(mainThread);
        RxAction onComplete = () -> {
            PurchaseFlow purchaseFlow = this.purchaseFlow;
            if (purchaseFlow != null && purchaseInProgress && purchaseFlow.sku.equals(purchase.getSku())) {
                PurchaseFlow.onPurchaseComplete(this.purchaseFlow, succuress, purchase);
                this.purchaseFlow = null;
                purchaseInProgress = false;
            } else if (this.purchaseFlow == null && !purchaseOrConsume) {
                PurchaseCallback purchaseCallback = this.purchaseCallback;
                if (purchaseCallback != null) {
                    purchaseCallback.onPurchaseSuccess(purchase);
                }
            }
        };
        RxConsumer<Object> emptyConsumer = RxUtils.EMPTY_CONSUMER;
        observed.subscribe(emptyConsumer, emptyConsumer, onComplete, RxUtils.EMPTY_ACTION).isDisposed();
    }

    /**
     * After a successful setup it prefetches in-app, lifetime and supported subscription details
     * with no callbacks, then restores owned purchases. Any non-zero code, a missing client or a
     * missing appConfig does nothing.
     */
    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (billingClient != null && appConfig != null) {
            if (result.getResponseCode() == 0) {
                ArrayList<String> inAppSkus = new ArrayList<>();
                if (PrefUtils.isNotEmpty(((MyAppConfig) appConfig).getInAppSkus())) {
                    inAppSkus.addAll(((MyAppConfig) appConfig).getInAppSkus());
                }
                if (PrefUtils.isNotEmpty(((MyAppConfig) appConfig).getLifeSubSkus())) {
                    inAppSkus.addAll(((MyAppConfig) appConfig).getLifeSubSkus());
                }
                if (inAppSkus.size() > 0) {
                    querySkuDetailsAsync("inapp", inAppSkus, null, null);
                }
                if (PrefUtils.isNotEmpty(((MyAppConfig) appConfig).getSubsSkus()) && isSubscriptionSupported()) {
                    querySkuDetailsAsync("subs", ((MyAppConfig) appConfig).getSubsSkus(), null, null);
                }
                queryPurchasesAsync();
            }
        }
    }

    /**
     * Codes other than -1, 0 and 7, such as a cancelled purchase, are ignored and leave
     * purchaseFlow set.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        switch (billingResult.getResponseCode()) {
            case -1:
                // service disconnected
                onBillingServiceDisconnected();
                break;
            case 0:
                // Only the first code-0 update for a pending flow is handled; updates with no
                // flow, or while one is already in progress, are ignored here. fromQueryPurchase
                // is false, so a partial update never clears the stored subscription or lifetime
                // ownership.
                if (purchaseFlow != null && !purchaseInProgress) {
                    purchaseInProgress = true;
                    // Uses the same cast to PremiumActivityCallback as onPurchaseComplete; the
                    // loading dialog shown here is dismissed there.
                    PremiumActivity.PremiumActivityCallback callback = (PremiumActivity.PremiumActivityCallback) purchaseFlow;
                    if (!callback.activity.isFinishing()) {
                        BaseDialog loadingDialog = callback.activity.loadingDialog;
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                    }
                    Executor executor = this.executor;
                    if (executor != null) {
                        executor.execute(() -> {
                            if (list != null) {
                                HashSet<Purchase> purchases = new HashSet<>(list);
                                processPurchases(purchases, false);
                            }
                        });
                    }
                }
                break;
            case 7:
                // item already owned
                queryPurchasesAsync();
                break;
        }
    }

    /**
     * Reconnects only when the client exists and is not ready. startConnection runs on the
     * executor with this as listener, so a successful reconnect runs onBillingSetupFinished again.
     * It needs init to have created the executor.
     */
    @Override
    public final void onBillingServiceDisconnected() {
        BillingClient client = billingClient;
        if (client != null && !client.isReady()) {
            executor.execute(() -> billingClient.startConnection(BillingPayManager.this));
        }
    }

    public void queryPurchasesAsync() {

            // Skipped while a live purchase is being processed, so a restore cannot race that
            // flow's processPurchases call.
            if (purchaseInProgress) {
                return;
            }
            Executor executor = this.executor;
            if (executor != null) {
                executor.execute(() -> {
                    BillingClient client = billingClient;
                    if (client != null && client.isReady()) {
                        // A HashSet merges the in-app and subscription results, so a purchase
                        // present in both is processed once.
                        HashSet<Purchase> purchases = new HashSet<>();
                        final Purchase.PurchasesResult result = billingClient.queryPurchases("inapp");
                        String message = "queryPurchasesAsync inapp result = " + result.getPurchasesList();
                        if (PrefUtils.isNotEmpty(result.getPurchasesList())) {
                            purchases.addAll(result.getPurchasesList());
                        }
                        if (isSubscriptionSupported()) {
                            final Purchase.PurchasesResult subsResult = billingClient.queryPurchases("subs");
                            if (PrefUtils.isNotEmpty(subsResult.getPurchasesList())) {
                                purchases.addAll(subsResult.getPurchasesList());
                            }
                        }
                        // true marks this as a full snapshot, which lets processPurchases revoke
                        // subscriptions and lifetime items that are no longer returned.
                        processPurchases(purchases, true);
                    }
                });
            }

    }

    /**
     * Works in three stages: filter, classify and revoke, then persist and settle. It needs
     * appConfig and does nothing without it.
     */
    public final void processPurchases(HashSet<Purchase> purchaseResultSet, boolean fromQueryPurchase) {

        if (null == appConfig) {
            return;
        }
        String message = "processPurchase called purchaseResultSet = " + purchaseResultSet;
        HashSet<Purchase> file = new HashSet<>();
        for (Purchase purchase : purchaseResultSet) {
            // purchase state 1: purchased, 2: pending
            boolean isItemPurchased = purchase.getPurchaseState() == 1;
            if (isItemPurchased) {
                if (verifyValidSignature(((MyAppConfig) appConfig).getPublicKey(), purchase.getOriginalJson(), purchase.getSignature())) {
                    file.add(purchase);
                }
            } else if (purchase.getPurchaseState() == 2) {
                purchase.getSku();
            }
        }
        List<Purchase> consumables = new ArrayList<>();
        //非消耗性的订阅和永久的
        List<Purchase> subsNonConsumables = new ArrayList<>();
        List<Purchase> inAppNonConsumables = new ArrayList<>();
        for (Purchase purchase : file) {
            if (TextUtils.isEmpty(purchase.getSku())) {
                continue;
            }
            // The checks run in order in-app, subscription, lifetime, so a SKU listed in several
            // lists lands in the first match. A SKU in no list is saved below but is neither
            // consumed nor acknowledged.
            if (PrefUtils.isNotEmpty(((MyAppConfig) appConfig).getInAppSkus()) && ((MyAppConfig) appConfig).getInAppSkus().contains(purchase.getSku())) {
                consumables.add(purchase);
            } else if (PrefUtils.isNotEmpty(((MyAppConfig) appConfig).getSubsSkus()) && ((MyAppConfig) appConfig).getSubsSkus().contains(purchase.getSku())) {
                subsNonConsumables.add(purchase);
            } else if (PrefUtils.isNotEmpty(((MyAppConfig) appConfig).getLifeSubSkus()) && ((MyAppConfig) appConfig).getLifeSubSkus().contains(purchase.getSku())) {
                inAppNonConsumables.add(purchase);
            }
        }
        // These checks run before the empty-set return, so a full query with no valid purchases
        // still clears the subscription and revokes every lifetime SKU.
        if (PrefUtils.isNotEmpty(((MyAppConfig) appConfig).getSubsSkus())) {
            if (subsNonConsumables.size() == 0) {
                if (fromQueryPurchase && database != null) {
                    database.subscriptionDao().clear();
                    subscriptionInfo = null;
                }
            }
        }

        if (PrefUtils.isNotEmpty(((MyAppConfig) appConfig).getLifeSubSkus())) {
            if (inAppNonConsumables.size() == 0) {
                if (fromQueryPurchase && database != null) {
                    for (String skuId : ((MyAppConfig) appConfig).getLifeSubSkus()) {
                        database.billingDao().updateConsumed(skuId, true);
                    }
                }
            }
        }

        file.size();
        if (file.size() == 0) {
            return;
        }
        String consumablesMessage = "processPurchases consumables content  " + consumables;
        String nonConsumablesMessage = "processPurchases sub_nonConsumables content  " + subsNonConsumables;
        String inAppNonConsumablesMessage = "processPurchases inApp_nonConsumables content  " + inAppNonConsumables;
        Purchase[] array = file.toArray(new Purchase[file.size()]);
        if (database != null) {
            database.purchaseRecordDao().saveAll(array);
        }
        if (database != null && billingClient != null) {
            for (Purchase consumable : consumables) {
                String message2 = "handleConsumablePurchasesAsync foreach it is " + consumable;
                // The SKU is marked owned before consuming; onConsumeResponse marks it consumed
                // only after a successful response.
                database.billingDao().updateConsumed(consumable.getSku(), false);
                String purchaseToken = consumable.getPurchaseToken();
                // A null token throws, leaving the rest of this purchase set unconsumed and
                // unacknowledged.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                ConsumeParams consumeParams = new ConsumeParams(null);
                consumeParams.purchaseToken = purchaseToken;
                ConsumeListener consumeResponseListener = new ConsumeListener(this, consumable);
                // Consume on the client's worker with a 30 s timeout; failures are reported right away
                BillingClientImpl client = (BillingClientImpl) billingClient;
                BillingResult failure;
                if (!client.isReady()) {
                    failure = BillingResponseCode.SERVICE_DISCONNECTED;
                } else {
                    // A non-null return means the task was scheduled; the listener is then called
                    // later by the task or by the timeout runnable, so the loop moves on. A null
                    // return means scheduling failed.
                    if (client.executeAsync(new ConsumeTask(client, consumeParams, consumeResponseListener), 30000L,
                            new PurchaseRunnable(consumeResponseListener, consumeParams)) != null) {
                        continue;
                    }
                    failure = client.getFailureResult();
                }
                consumeResponseListener.onConsumeResponse(failure, consumeParams.purchaseToken);
            }
        }
        // Subscriptions come first, then lifetime items; both kinds are acknowledged rather than
        // consumed.
        List<Purchase> nonConsumable = new ArrayList<>();
        if (PrefUtils.isNotEmpty(subsNonConsumables)) {
            nonConsumable.addAll(subsNonConsumables);
        }

        if (PrefUtils.isNotEmpty(inAppNonConsumables)) {
            nonConsumable.addAll(inAppNonConsumables);
        }

        if (billingClient != null) {
            for (Purchase purchase : nonConsumable) {
                String message1 = "acknowledgeNonConsumablePurchasesAsync foreach it is " + purchase;
                String purchaseToken = purchase.getPurchaseToken();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                AcknowledgeParams acknowledgeParams = new AcknowledgeParams(null);
                acknowledgeParams.purchaseToken = purchaseToken;
                AcknowledgeListener responseListener = new AcknowledgeListener(this, purchase);
                // Acknowledge on the client's worker with a 30 s timeout; failures are reported right away
                BillingClientImpl client = (BillingClientImpl) billingClient;
                BillingResult failure;
                // Checked in order: connection ready, non-empty token, then acknowledge support.
                // The first check that fails decides the result sent to the listener.
                if (!client.isReady()) {
                    failure = BillingResponseCode.SERVICE_DISCONNECTED;
                } else if (TextUtils.isEmpty(acknowledgeParams.purchaseToken)) {
                    zza.zzb("BillingClient", "Please provide a valid purchase token.");
                    failure = BillingResponseCode.INVALID_PURCHASE_TOKEN;
                } else if (!client.acknowledgeSupported) {
                    failure = BillingResponseCode.ACKNOWLEDGE_NOT_SUPPORTED;
                } else {
                    if (client.executeAsync(new AcknowledgeRunnable(client, acknowledgeParams, responseListener), 30000L,
                            new SkuDetailsListener(responseListener)) != null) {
                        continue;
                    }
                    failure = client.getFailureResult();
                }
                responseListener.onAcknowledgeResponse(failure);
            }
        }
    }

    /**
     * Returns false at once for empty data or an empty signature. If the key cannot be built, key
     * stays null; initVerify then throws, the second catch takes it, and the result is false. Any
     * failure in the second block also gives false, so only a successful SHA1withRSA check over
     * the data bytes returns true.
     */
    private static boolean verifyValidSignature(String base64PublicKey, String signedData, String signature) {
        boolean verified = false;
        if (!TextUtils.isEmpty(signedData) && !TextUtils.isEmpty(signature)) {
            PublicKey key = null;
            try {
                byte[] keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT);
                key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
                e.printStackTrace();
            }
            try {
                byte[] sig = Base64.decode(signature, Base64.DEFAULT);
                Signature verifier = Signature.getInstance("SHA1withRSA");
                verifier.initVerify(key);
                verifier.update(signedData.getBytes());
                if (verifier.verify(sig)) {
                    verified = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return verified;
    }
}
