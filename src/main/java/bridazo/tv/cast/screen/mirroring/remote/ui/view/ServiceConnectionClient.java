/*
 * Generic RemoteServiceClient subclass whose protected constructor passes null and zero arguments
 * to the base class. Each of its four hooks throws when called, so working behavior has to come
 * from a subclass.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.IBinder;
import android.os.IInterface;

public class ServiceConnectionClient<T extends IInterface> extends RemoteServiceClient<T> {
    protected ServiceConnectionClient() {
        super(null, null, 0, null);
    }


    @Override
    public T createServiceInterface(IBinder binder) {
        throw null;
    }

    @Override
    public String getServiceDescriptor() {
        throw null;
    }

    @Override
    public String getStartServiceAction() {
        throw null;
    }

    @Override
    public void onSetConnectState(int state, T service) {
        throw null;
    }
}
