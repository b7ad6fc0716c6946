/*
 * startConnection binds to the store's billing service, and ServiceConnection then probes what the
 * service supports on the pool, sets connectionState and reports to the state listener on the main
 * thread. Once isReady holds, querySkuDetailsAsync runs its binder call through executeAsync and
 * posts the answer to the main thread. launchBillingFlow and queryPurchases call the service on
 * the caller's thread instead. All of them share the service and handler inherited from
 * BillingConnection. Each query and the purchase screen answer SERVICE_DISCONNECTED without
 * touching the service while the client is not ready.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.internal.play_billing.zza;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Binds to Google Play's billing service and makes billing's calls on it, off the main thread.
 * connectionState is 0 while disconnected, 1 while connecting, 2 once connected and 3 once
 * closed. Where the device has no billing service to bind to, setup reports billing unavailable.
 */
public class BillingClientImpl extends BillingConnection implements BillingClient {
    /**
     * Passed to every service call except the probe for extra parameters, which asks about version
     * 9.
     */
    private static final int API_VERSION = 3;

    public volatile int connectionState;
    public ServiceConnection serviceConnection;
    public ExecutorService threadPool;
    /**
     * A copy-on-write list, so it can be read while listeners are added from another thread.
     */
    public final List<PurchasesListener> eventDispatcher = new CopyOnWriteArrayList<>();
    public boolean subscriptionsSupported;
    public boolean acknowledgeSupported;

    public BillingClientImpl(Context context, PurchasesListener listener) {
        super(context);
        eventDispatcher.add(listener);
    }

    @Override
    public boolean isReady() {
        // Readiness needs the state, the bound service and the connection all at once.
        return connectionState == 2 && service != null && serviceConnection != null;
    }

    @Override
    public void startConnection(BillingStateListener listener) {
        if (isReady()) {
            listener.onBillingSetupFinished(BillingResponseCode.OK);
            return;
        }
        // While a bind is in progress (1) or after close (3), the call is refused instead of
        // binding a second time.
        if (connectionState == 1 || connectionState == 3) {
            listener.onBillingSetupFinished(BillingResponseCode.SERVICE_DISCONNECTED);
            return;
        }
        // Set before binding, so a start that arrives during the bind is refused by the check
        // above.
        connectionState = 1;
        serviceConnection = new ServiceConnection(listener);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        boolean bound = false;
        try {
            // When the package manager finds no service for the intent, the && stops before
            // bindService, so nothing is bound and bound stays false.
            bound = !context.getPackageManager().queryIntentServices(intent, 0).isEmpty()
                    && context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            zza.zzb("BillingClient", "Binding to the billing service was refused: " + e);
        }
        // Any failure, including a refused bind, puts the state back to 0 and drops the
        // connection, so a later start can try again.
        if (!bound) {
            connectionState = 0;
            serviceConnection = null;
            zza.zza("BillingClient", "Billing service unavailable on device.");
            listener.onBillingSetupFinished(BillingResponseCode.BILLING_UNAVAILABLE);
        }
    }

    /** Runs the call on the pool; a call that outlasts the timeout is cancelled and onTimeout runs. */
    public Future<?> executeAsync(Callable<?> callable, long timeoutMillis, Runnable onTimeout) {
        if (threadPool == null) {
            threadPool = Executors.newFixedThreadPool(4);
        }
        try {
            Future<?> future = threadPool.submit(callable);
            // The watchdog runs on the main handler at 95% of the timeout; for example, 30000 ms
            // gives a check after 28500 ms.
            postDelayed(() -> {
                // A task that finished in time is left alone; otherwise it is cancelled with an
                // interrupt, and onTimeout runs on the main thread.
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    zza.zzb("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, (long) (timeoutMillis * 0.95));
            return future;
        } catch (Exception e) {
            zza.zzb("BillingClient", "Async task throws exception " + e);
            return null;
        }
    }

    /**
     * State 0 or 3 gives SERVICE_DISCONNECTED; while connecting or connected, the failure counts
     * as INTERNAL_ERROR.
     */
    public BillingResult getFailureResult() {
        return connectionState == 0 || connectionState == 3
                ? BillingResponseCode.SERVICE_DISCONNECTED : BillingResponseCode.INTERNAL_ERROR;
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!isReady()) {
            listener.onSkuDetailsResponse(BillingResponseCode.SERVICE_DISCONNECTED, null);
            return;
        }
        Future<?> future = executeAsync(() -> {
            List<SkuDetails> details = new ArrayList<>();
            BillingResult result = BillingResponseCode.OK;
            try {
                Bundle skus = new Bundle();
                skus.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(params.skusList));
                Bundle reply = service.getSkuDetails(API_VERSION, context.getPackageName(), params.skuType, skus);
                // A missing reply counts as code 6, the same code as INTERNAL_ERROR, and any
                // nonzero code becomes the result's response code.
                int code = reply == null ? 6 : reply.getInt("RESPONSE_CODE");
                if (code != 0) {
                    result = new BillingResult(code, zza.zzb(reply, "BillingClient"));
                } else {
                    ArrayList<String> list = reply.getStringArrayList("DETAILS_LIST");
                    // An OK reply without DETAILS_LIST gives an empty list, not null.
                    for (String json : list == null ? new ArrayList<String>() : list) {
                        details.add(new SkuDetails(json));
                    }
                }
            } catch (Exception e) {
                result = BillingResponseCode.SERVICE_DISCONNECTED;
            }
            // Copied to a final local so the posted lambda can take it; the answer is delivered on
            // the main thread.
            BillingResult answer = result;
            post(() -> listener.onSkuDetailsResponse(answer, details));
            return null;
        }, 30000L, () -> listener.onSkuDetailsResponse(BillingResponseCode.SERVICE_TIMEOUT, null));
        // Nothing was scheduled, so the failure is reported here on the caller's thread.
        if (future == null) {
            listener.onSkuDetailsResponse(getFailureResult(), null);
        }
    }

    /** Opens the store's purchase screen; the purchase itself shows up in later queries. */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return BillingResponseCode.SERVICE_DISCONNECTED;
        }
        try {
            Bundle reply = service.getBuyIntent(API_VERSION, context.getPackageName(), params.skuDetails.getSku(),
                    params.skuDetails.getType(), null);
            int code = reply == null ? 6 : reply.getInt("RESPONSE_CODE");
            if (code != 0) {
                return new BillingResult(code, zza.zzb(reply, "BillingClient"));
            }
            PendingIntent buyIntent = reply.getParcelable("BUY_INTENT");
            // Starts the store's screen for a result with request code 1001 and no extra intent
            // flags.
            activity.startIntentSenderForResult(buyIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
            return BillingResponseCode.OK;
        } catch (android.os.RemoteException | IntentSender.SendIntentException | RuntimeException e) {
            return BillingResponseCode.SERVICE_DISCONNECTED;
        }
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!isReady()) {
            return new Purchase.PurchasesResult(BillingResponseCode.SERVICE_DISCONNECTED, null);
        }
        List<Purchase> purchases = new ArrayList<>();
        String continuationToken = null;
        try {
            // Pages through the owned purchases, since each reply may carry a continuation token
            // for the next page. For example, a first reply with two purchases and a token, then a
            // reply with one purchase and no token, gives three purchases.
            do {
                Bundle reply = service.getPurchases(API_VERSION, context.getPackageName(), skuType, continuationToken);
                int code = reply == null ? 6 : reply.getInt("RESPONSE_CODE");
                if (code != 0) {
                    // A failing page drops the purchases gathered from earlier pages.
                    return new Purchase.PurchasesResult(new BillingResult(code, zza.zzb(reply, "BillingClient")), null);
                }
                ArrayList<String> data = reply.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatures = reply.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                // Data entry i is paired with signature i; when either list is missing, the page
                // adds nothing.
                for (int i = 0; data != null && signatures != null && i < data.size(); i++) {
                    purchases.add(new Purchase(data.get(i), signatures.get(i)));
                }
                continuationToken = reply.getString("INAPP_CONTINUATION_TOKEN");
            } while (continuationToken != null && !continuationToken.isEmpty());
        } catch (android.os.RemoteException | JSONException e) {
            return new Purchase.PurchasesResult(BillingResponseCode.SERVICE_DISCONNECTED, null);
        }
        return new Purchase.PurchasesResult(BillingResponseCode.OK, purchases);
    }

    /** Hears the binding's outcome and reports the setup to the listener unless cancelled. */
    public class ServiceConnection implements android.content.ServiceConnection {
        /**
         * Guards cancelled and listener, so that deciding to report and posting the report happen
         * as one step.
         */
        public final Object lock = new Object();
        public BillingStateListener listener;
        public boolean cancelled;

        ServiceConnection(BillingStateListener listener) {
            this.listener = listener;
        }

        /**
         * The check and the post happen under the lock; the listener itself runs later on the main
         * thread.
         */
        private void report(Runnable runnable) {
            synchronized (lock) {
                if (!cancelled && listener != null) {
                    post(runnable);
                }
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = InAppBillingService.asInterface(binder);
            executeAsync(() -> {
                BillingResult result;
                try {
                    String packageName = context.getPackageName();
                    // Only the inapp answer decides the outcome; the subs and version 9 answers
                    // just set flags.
                    int code = service.isBillingSupported(API_VERSION, packageName, "inapp");
                    subscriptionsSupported = service.isBillingSupported(API_VERSION, packageName, "subs") == 0;
                    supportsExtraParams = service.isBillingSupported(9, packageName, "inapp") == 0;
                    acknowledgeSupported = false;
                    // Code 0 gives state 2 and OK; any other code gives state 0 and a result
                    // carrying that code.
                    connectionState = code == 0 ? 2 : 0;
                    result = code == 0 ? BillingResponseCode.OK : new BillingResult(code, "");
                } catch (Exception e) {
                    connectionState = 0;
                    service = null;
                    result = BillingResponseCode.SERVICE_DISCONNECTED;
                }
                BillingResult answer = result;
                report(() -> listener.onBillingSetupFinished(answer));
                return null;
            }, 30000L, () -> report(() -> listener.onBillingSetupFinished(BillingResponseCode.SERVICE_TIMEOUT)));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The state returns to 0, so isReady turns false, and the listener hears of the loss.
            service = null;
            connectionState = 0;
            report(() -> listener.onBillingServiceDisconnected());
        }
    }
}
