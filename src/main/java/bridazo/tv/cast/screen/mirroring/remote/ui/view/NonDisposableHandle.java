/*
 * Shared singleton handle: dispose does nothing, childCancelled always returns false, and toString
 * returns a fixed name.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import kotlinx.coroutines.DisposableHandle;

public final class NonDisposableHandle implements DisposableHandle, ChildHandle {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public void dispose() {
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        return false;
    }

    @Override
    public String toString() {
        return "NonDisposableHandle";
    }
}
