/*
 * Fixed BillingResult instances for the outcomes that the client decides on its own.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The billing results the client gives without asking the service. */
public class BillingResponseCode {
    /**
     * Carries an empty message, unlike the failures.
     */
    public static final BillingResult OK = new BillingResult(0, "");
    /**
     * Code -1, which BillingClientImpl gives whenever the client is not ready or a binder call
     * throws.
     */
    public static final BillingResult SERVICE_DISCONNECTED = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult SERVICE_TIMEOUT = new BillingResult(-3, "Timeout communicating with service.");
    public static final BillingResult SUBSCRIPTIONS_NOT_SUPPORTED = new BillingResult(-2, "Client does not support subscriptions.");
    /**
     * Shares code -2 with SUBSCRIPTIONS_NOT_SUPPORTED; only the message differs.
     */
    public static final BillingResult ACKNOWLEDGE_NOT_SUPPORTED = new BillingResult(-2, "Client does not support acknowledging purchases.");
    public static final BillingResult BILLING_UNAVAILABLE = new BillingResult(3, "Billing service unavailable on device.");
    public static final BillingResult INVALID_PURCHASE_TOKEN = new BillingResult(5, "Invalid purchase token.");
    /**
     * Code 6 is also what BillingClientImpl gives a call whose reply is missing.
     */
    public static final BillingResult INTERNAL_ERROR = new BillingResult(6, "An internal error occurred.");
}
