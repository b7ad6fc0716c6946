/*
 * Runs after the billing time is settled: refreshes the manager's billing time, then creates the
 * client once and starts its connection. The manager hears both purchase updates and the setup
 * outcome.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.billing.pay.BillingPayManager;

import bridazo.tv.cast.screen.mirroring.remote.common.MyApp;

/** Once the billing time is known, builds the billing client and connects it to the store. */
public class BillingSetupListener implements BillingPayManager.ConnectionCallback {
    public final BillingPayManager manager;

    public BillingSetupListener(BillingPayManager manager) {
        this.manager = manager;
    }

    @Override
    public void onComplete() {
        manager.refreshBillingTime();
        if (manager.billingClient == null) {
            manager.billingClient = new BillingClientImpl(MyApp.appContext, manager);
        }
        // An already ready client is not connected again.
        if (!manager.billingClient.isReady()) {
            manager.billingClient.startConnection(manager);
        }
    }
}
