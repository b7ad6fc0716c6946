/*
 * Told how each setup ended, and when a ready connection drops.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Hears how the connection to the billing service goes. */
public interface BillingStateListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
