/*
 * Abstract SuspendBlock subtype with a no-argument constructor and one that takes a continuation.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import kotlin.coroutines.Continuation;

public abstract class BaseAction extends SuspendBlock {

    public BaseAction(Continuation<Object> handle) {


    }

    public BaseAction() {
    }
}
