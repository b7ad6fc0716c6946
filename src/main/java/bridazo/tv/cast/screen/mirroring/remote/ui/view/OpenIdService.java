/*
 * Declares the binder interface of the phone's OpenID service together with its Stub. asInterface
 * returns the service object itself when the binder belongs to this process. Otherwise it wraps
 * the binder in a Proxy, whose only call is asBinder.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.IBinder;
import android.os.IInterface;

/** The phone's OpenID service, reached through a binder. */
public interface OpenIdService extends IInterface {

    abstract class Stub implements OpenIdService {
        /**
         * The interface token under which queryLocalInterface looks up an in-process service.
         */
        public static final String DESCRIPTOR = "com.heytap.openid.IOpenID";

        /** Null for null, the local service that the binder holds, or else a proxy over it. */
        public static OpenIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof OpenIdService) {
                return (OpenIdService) local;
            }
            return new Proxy(binder);
        }

        /** A remote service: calls go to its binder. */
        public static class Proxy implements OpenIdService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
