/*
 * Consumes one purchase on the billing service when call() runs, then hands the outcome to the
 * connection's post method. The outcome is wrapped in a success, failure or error runnable that
 * carries the listener, the result and the purchase token. call() returns null on every path.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zza;

import java.util.concurrent.Callable;

public final class ConsumeTask implements Callable {
    public final ConsumeParams params;
    public final ConsumeListener listener;

    public ConsumeTask(BillingConnection billingConnection, ConsumeParams params, ConsumeListener listener) {
        this.client = billingConnection;
        this.params = params;
        this.listener = listener;
    }

    public final BillingConnection client;

    @Override
    public final Object call() {
        BillingConnection billingConnection = client;
        ConsumeParams params = this.params;
        ConsumeListener listener = this.listener;
        if (billingConnection == null) {
            throw null;
        }
        String purchaseToken = params.purchaseToken;
        try {
            String concat = "Consuming purchase with token: ";
            String valueOf = String.valueOf(purchaseToken);
            zza.zza("BillingClient", valueOf.length() != 0 ? concat.concat(valueOf) : new String(concat));
            final int responseCode;
            final String debugMessage;
            // The service is called in one of two ways. When the connection supports extra
            // parameters, the call returns a Bundle that supplies RESPONSE_CODE and a debug
            // message. Otherwise an int response code comes back directly and the debug message is
            // left empty.
            if (billingConnection.supportsExtraParams) {
                Bundle zzc = billingConnection.service.zzc(9, billingConnection.context.getPackageName(), purchaseToken, zza.zza(params, billingConnection.supportsExtraParams, billingConnection.clientVersion));
                responseCode = zzc.getInt("RESPONSE_CODE");
                debugMessage = zza.zzb(zzc, "BillingClient");
            } else {
                responseCode = billingConnection.service.zzb(3, billingConnection.context.getPackageName(), purchaseToken);
                debugMessage = "";
            }

            ResponseResult.Builder builder = ResponseResult.newBuilder();
            builder.responseCode = responseCode;
            builder.debugMessage = debugMessage;
            final ResponseResult result = builder.build();
            Runnable runnable;
            // Response code 0 selects the success runnable. Any other code, such as 7, goes to the
            // failure runnable, which also receives that code.
            if (responseCode == 0) {
                runnable = new ConsumeSuccessTask(listener, result, purchaseToken);
            } else {
                runnable = new ConsumeFailureTask(responseCode, listener, result, purchaseToken);
            }
            billingConnection.post(runnable);
        } catch (Exception e) {
            this.client.post(new ConsumeErrorTask(e, listener, purchaseToken));
        }

        return null;
    }
}
