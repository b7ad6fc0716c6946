package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * A key that is restricted to a subtype. It keeps the base key it was built from, unwrapping a base key that is
 * itself a {@link SafeCastKey}, and a function that casts an element to the restricted subtype.
 *
 * @param <B> The supertype of the key.
 * @param <E> The restricted subtype of the key.
 */
public abstract class SafeCastKey<B extends ScopedContext.Element, E extends B> implements ScopedContext.Key<E> {

    /**
     * Never holds another SafeCastKey: the constructor unwraps one level, and any SafeCastKey it
     * unwraps was already unwrapped, so chains always reach the root key.
     */
    public final ScopedContext.Key<?> baseKey;
    public final UnaryFunction<ScopedContext.Element, E> safeCast;

    /**
     * Constructs a {@link SafeCastKey} with a given base key and a safe cast function.
     *
     * @param baseKey  The base key.
     * @param safeCast A function that tries to downcast from the supertype to the restricted subclass.
     */
    public SafeCastKey(ScopedContext.Key<B> baseKey, UnaryFunction<? super ScopedContext.Element, ? extends E> safeCast) {
        NullChecks.checkParameter(baseKey, "baseKey");
        NullChecks.checkParameter(safeCast, "safeCast");
        // Unchecked widening of the cast function, so that it can be called with any Element.
        this.safeCast = (UnaryFunction<ScopedContext.Element, E>) safeCast;
        this.baseKey = baseKey instanceof SafeCastKey ? ((SafeCastKey) baseKey).baseKey : baseKey;
    }
}
