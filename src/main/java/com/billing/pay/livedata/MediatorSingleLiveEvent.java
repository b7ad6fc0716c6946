/*
 * Delivers each value set through setValue to observers at most once, so a re-subscribing observer
 * does not get the latest value replayed.
 */
package com.billing.pay.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/** A MediatorLiveData that hands each new value to its observer once, not again on re-subscribe. */
public class MediatorSingleLiveEvent<T> extends MediatorLiveData<T> {
    /**
     * A single flag shared by all observers: the first wrapped observer to see it true clears it,
     * so with several observers only one receives each value.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, value -> {
            // compareAndSet lets exactly one delivery pass per setValue; a replay on re-subscribe
            // finds the flag false and is dropped.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @Override
    public void setValue(T value) {
        // The flag is raised before super.setValue, because that call notifies active observers
        // immediately and they must already see it true.
        pending.set(true);
        super.setValue(value);
    }
}
