package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

/** Casts a context element to a SafeKeyHolder, or gives null. */
public final class DispatcherCast implements Function1<CoroutineContext.Element, SafeKeyHolder> {
    public static final DispatcherCast INSTANCE = new DispatcherCast();

    @Override
    public SafeKeyHolder invoke(CoroutineContext.Element element) {
        return element instanceof SafeKeyHolder ? (SafeKeyHolder) element : null;
    }
}
