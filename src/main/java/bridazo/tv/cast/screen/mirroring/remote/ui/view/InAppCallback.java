/*
 * Declares the single callback that delivers a product query's outcome: a success flag together
 * with the product list.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.List;

/** Receives the in-app and lifetime products, or false and null when they could not be had. */
public interface InAppCallback {
    void onResult(boolean success, List<BillingConfig> products);
}
