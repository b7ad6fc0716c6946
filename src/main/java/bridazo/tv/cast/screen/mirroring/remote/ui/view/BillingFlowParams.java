/*
 * An immutable purchase request built through its Builder; BillingClientImpl reads only skuDetails
 * from it.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** What a purchase flow buys, and for an upgrade the subscription it replaces. */
public class BillingFlowParams {
    public final SkuDetails skuDetails;
    public final String oldSku;
    public final String oldSkuPurchaseToken;

    /**
     * Fields are copied at build time, so changing the builder later leaves this object as it was.
     */
    private BillingFlowParams(Builder builder) {
        skuDetails = builder.skuDetails;
        oldSku = builder.oldSku;
        oldSkuPurchaseToken = builder.oldSkuPurchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Only skuDetails has a setter; the two old fields stay null unless they are assigned
     * directly.
     */
    public static class Builder {
        public SkuDetails skuDetails;
        public String oldSku;
        public String oldSkuPurchaseToken;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(this);
        }
    }
}
