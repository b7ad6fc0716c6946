/*
 * Holds what a bound-service client needs: context, looper, service id and callbacks. Subclasses
 * say how to turn a binder into the service interface, which descriptor and start action identify
 * the service, and what to do when the connection state changes.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * Base of a client of a remote service; it keeps what it is given.
 *
 * @param <T> the service's interface
 */
public abstract class RemoteServiceClient<T extends IInterface> {
    public final Context context;
    public final Looper looper;
    public final int serviceId;
    public final ClientCallbacks callbacks;

    protected RemoteServiceClient(Context context, Looper looper, int serviceId, ClientCallbacks callbacks) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.callbacks = callbacks;
    }

    /**
     * Given a binder, a subclass returns its typed T view of that binder.
     */
    public abstract T createServiceInterface(IBinder binder);

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    public abstract void onSetConnectState(int state, T service);
}
