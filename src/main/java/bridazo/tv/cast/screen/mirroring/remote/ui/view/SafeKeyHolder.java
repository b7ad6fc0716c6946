package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.io.Closeable;

public abstract class SafeKeyHolder extends BaseDispatcher implements Closeable {

    // Resolves the dispatcher key when the class is loaded.
    static {
        ContextKey baseKey = BaseDispatcher.Key;
        DispatcherCast safeCast = DispatcherCast.INSTANCE;
        if (baseKey instanceof ContextKey) {
            TaskContext.Key rootKey = baseKey.rootKey;
        }
    }
}
