/*
 * An abstract coroutine dispatcher built on BaseDispatcher that can also be closed. Its static
 * block reads BaseDispatcher.Key and DispatcherCast.INSTANCE once, when the class loads.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;

public abstract class CloseableDispatcher extends BaseDispatcher implements Closeable {

    // Resolves the dispatcher key when the class is loaded.
    static {
        SafeCastKey baseKey = BaseDispatcher.Key;
        DispatcherCast safeCast = DispatcherCast.INSTANCE;
        if (baseKey instanceof SafeCastKey) {
            CoroutineContext.Key rootKey = baseKey.baseKey;
        }
    }
}
