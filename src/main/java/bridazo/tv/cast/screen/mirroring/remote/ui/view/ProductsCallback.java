/*
 * The one result of a product query: check success first, since products is null on failure.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.List;

/** Receives the subscription products, or false and null when they could not be had. */
public interface ProductsCallback {
    void onResult(boolean success, List<BillingConfig> products);
}
