package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A key that is restricted to a subtype. It keeps the base key it was built from, unwrapping a base key that is
 * itself a {@link SafeCastKey}, and a function that casts an element to the restricted subtype.
 *
 * @param <B> The supertype of the key.
 * @param <E> The restricted subtype of the key.
 */
public abstract class SafeCastKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {

    /**
     * Never holds another SafeCastKey: the constructor unwraps one level, and any SafeCastKey it
     * unwraps was already unwrapped, so chains always reach the root key.
     */
    public final CoroutineContext.Key<?> baseKey;
    public final Function1<CoroutineContext.Element, E> safeCast;

    /**
     * Constructs a {@link SafeCastKey} with a given base key and a safe cast function.
     *
     * @param baseKey  The base key.
     * @param safeCast A function that tries to downcast from the supertype to the restricted subclass.
     */
    public SafeCastKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        // Unchecked widening of the cast function, so that it can be called with any Element.
        this.safeCast = (Function1<CoroutineContext.Element, E>) safeCast;
        this.baseKey = baseKey instanceof SafeCastKey ? ((SafeCastKey) baseKey).baseKey : baseKey;
    }
}
