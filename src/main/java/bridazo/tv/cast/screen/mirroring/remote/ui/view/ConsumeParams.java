package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Parameters for consuming a purchase. */
public final class ConsumeParams {

    /** The purchase token that identifies the purchase to be consumed. */
    public String purchaseToken;

    public ConsumeParams(ConsumeParamsBuilder builder) {
    }
}
