/*
 * Runnable that hands a user property and its app metadata to the owner's bound measurement
 * service, or logs and drops them when no service is bound. The only constructor sets useService
 * to true, so run sends through owner.dispatch. After any send attempt, markServiceUsed is called
 * on the owner.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.RemoteException;
import android.text.TextUtils;

public final class ConditionalPropertySender implements Runnable {
    public final MeasurementManager owner;

    public final boolean useService;
    public final boolean conditional;
    public final UserAttribute property;
    public final AppMetadata callback;
    public final UserAttribute extraProperty;

    public ConditionalPropertySender(MeasurementManager measurementManager, boolean conditional, UserAttribute property, AppMetadata metadata, UserAttribute extraProperty) {
        this.owner = measurementManager;

        // Fixed to true here, which selects the owner.dispatch branch in run.
        useService = true;
        this.conditional = conditional;
        this.property = property;
        callback = metadata;
        this.extraProperty = extraProperty;
    }

    /**
     * With no bound service the data is discarded, an error is logged and markServiceUsed is not
     * called. Otherwise the property is dispatched, or null in its place when conditional is set.
     */
    @Override
    public final void run() {
        MeasurementService measurementService = owner.service;
        if (measurementService == null) {
            owner.getLog().error.log("Discarding data. Failed to send conditional user property to service");
        } else {
            if (useService) {
                owner.dispatch(measurementService, conditional ? null : property, callback);
            } else {
                try {
                    // An empty extra key sends the property together with its metadata, and a
                    // non-empty key sends the property alone.
                    if (TextUtils.isEmpty(extraProperty.key)) {
                        measurementService.sendConditionalProperty(property, callback);
                    } else {
                        measurementService.sendConditionalPropertyWithoutMetadata(property);
                    }
                } catch (RemoteException e) {
                    owner.getLog().error.log("Failed to send conditional user property to the service", e);
                }
            }
            // Reached after a dispatch or send attempt, including one that ended in
            // RemoteException.
            owner.markServiceUsed();
        }
    }
}
