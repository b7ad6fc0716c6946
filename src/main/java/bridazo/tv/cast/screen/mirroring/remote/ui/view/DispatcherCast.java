/*
 * Picks a CloseableDispatcher out of a coroutine context's elements, shared through one stateless
 * instance.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

/** Casts a context element to a CloseableDispatcher, or gives null. */
public final class DispatcherCast implements Function1<CoroutineContext.Element, CloseableDispatcher> {
    public static final DispatcherCast INSTANCE = new DispatcherCast();

    @Override
    public CloseableDispatcher invoke(CoroutineContext.Element element) {
        // A null element also fails instanceof, so it gives null.
        return element instanceof CloseableDispatcher ? (CloseableDispatcher) element : null;
    }
}
