package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ItemAdapter extends AbstractCoroutineContextElement {

    /**
     * Every adapter instance shares this one diff callback.
     */
    public static final ItemDiffCallback diffCallback = new ItemDiffCallback(null);

    public ItemAdapter() {
        super(diffCallback);
    }

    public static final class ItemDiffCallback implements CoroutineContext.Key<ItemAdapter> {

        public ItemDiffCallback(DefaultConstructorMarker superConstructorMarker) {
        }
    }

}
