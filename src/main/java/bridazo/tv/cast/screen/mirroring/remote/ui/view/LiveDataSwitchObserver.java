/*
 * Keeps the current source LiveData between input changes, so each new input detaches the old
 * source from the mediator before attaching the new one.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * Switches a mediator over to the LiveData that the function gives for each new input, as
 * Transformations.switchMap does: the mediator then repeats that LiveData's values.
 */
public class LiveDataSwitchObserver implements Observer<Object> {
    public final Function<Object, LiveData<Object>> function;
    public final MediatorLiveData<Object> mediator;
    public LiveData<Object> source;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public LiveDataSwitchObserver(Function function, MediatorLiveData mediator) {
        this.function = function;
        this.mediator = mediator;
    }

    @Override
    public void onChanged(Object input) {
        LiveData<Object> next = function.apply(input);
        // Returning early matters: addSource throws for a source already added under a different
        // observer, and each call here makes a new mediator::setValue reference.
        if (source == next) {
            return;
        }
        if (source != null) {
            mediator.removeSource(source);
        }
        source = next;
        // A null from the function leaves the mediator with no source, and the mediator keeps its
        // last value.
        if (source != null) {
            mediator.addSource(source, mediator::setValue);
        }
    }
}
