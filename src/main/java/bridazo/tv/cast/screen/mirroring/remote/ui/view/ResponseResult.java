/*
 * The private constructor means instances come only from the builder, whose public fields are set
 * before build is called.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A billing result read from the service's reply, built piece by piece. */
public class ResponseResult extends BillingResult {
    private ResponseResult(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * If left unset, the code is 0.
         */
        public int responseCode;
        /**
         * Defaults to an empty string rather than null.
         */
        public String debugMessage = "";

        public ResponseResult build() {
            return new ResponseResult(responseCode, debugMessage);
        }
    }
}
