package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public class ServiceConnectionClient<T extends IInterface> extends RemoteServiceClient<T> {
    protected ServiceConnectionClient() {
        super((Context) null, (Looper) null, 0, (ClientCallbacks) null);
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
