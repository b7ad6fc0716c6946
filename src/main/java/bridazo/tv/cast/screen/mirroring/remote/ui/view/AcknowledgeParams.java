/*
 * Carries the token that names the purchase an acknowledge request is about.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Parameters for acknowledging a purchase. */
public final class AcknowledgeParams {
    /** The purchase token that identifies the purchase to be acknowledged. */
    public String purchaseToken;

    public AcknowledgeParams(Object builder) {
    }
}
