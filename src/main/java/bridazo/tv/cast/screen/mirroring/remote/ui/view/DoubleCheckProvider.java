/*
 * Lazily computes one value from a delegate provider and caches it under double-checked locking.
 * Each get after the first returns that cached value.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import javax.inject.Provider;

/** A provider that computes its delegate's value once and caches it. */
public class DoubleCheckProvider<T> implements Provider<T> {
    /**
     * A private sentinel, rather than null, marks the value as not yet computed. A delegate that
     * returns null is therefore cached too and not called again.
     */
    public static final Object UNINITIALIZED = new Object();

    /**
     * Both fields are volatile so other threads see the cached value, and the cleared delegate,
     * without locking.
     */
    public volatile Provider<T> delegate;
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheckProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    instance = result;
                    // After the value is cached the delegate is dropped, so it can be
                    // garbage-collected and is never called twice.
                    delegate = null;
                }
            }
        }
        return (T) result;
    }
}
