/*
 * Gives dispatchers of this type a key under the interceptor slot of a coroutine context.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import kotlin.coroutines.ContinuationInterceptor;
import kotlinx.coroutines.CoroutineDispatcher;

/** A coroutine dispatcher found in a context under its own key. */
public abstract class BaseDispatcher extends CoroutineDispatcher {
    /**
     * Looks up the ContinuationInterceptor entry and casts it, answering null when that
     * interceptor is not a BaseDispatcher.
     */
    public static final SafeCastKey<ContinuationInterceptor, BaseDispatcher> Key =
            new SafeCastKey<ContinuationInterceptor, BaseDispatcher>(ContinuationInterceptor.Key,
                    element -> element instanceof BaseDispatcher ? (BaseDispatcher) element : null) {
            };
}
