package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import kotlinx.coroutines.DisposableHandle;

/** A child's handle on its parent. */
public interface ChildHandle extends DisposableHandle {
    /** Tells the parent that the child was cancelled; true when the parent handles it. */
    boolean childCancelled(Throwable cause);
}
