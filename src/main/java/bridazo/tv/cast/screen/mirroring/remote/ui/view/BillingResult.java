/*
 * An immutable pair of response code and debug message; the message may be empty, as it is for OK.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The answer of a billing call: a response code (0 is OK) and a debug message. */
public class BillingResult {
    public final int responseCode;
    public final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    @Override
    public String toString() {
        // For SERVICE_DISCONNECTED this gives BillingResult{-1, Service connection is
        // disconnected.}.
        return "BillingResult{" + responseCode + ", " + debugMessage + "}";
    }
}
