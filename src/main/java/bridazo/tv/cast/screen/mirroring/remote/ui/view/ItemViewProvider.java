package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class ItemViewProvider<T> {
    public final Lazy ids = LazyKt.lazy(LazyThreadSafetyMode.NONE, ListFactory.idsFactory);
    public final Lazy pendingIds = LazyKt.lazy(LazyThreadSafetyMode.NONE, ListFactory.pendingIdsFactory);

    /**
     * Layout resource of the item view.
     *
     * @return the layout resource id
     */
    @LayoutRes
    abstract public int getLayoutResId();

    /**
     * override this method to realize your logic
     *
     * @param helper holder of the item view
     * @param item   item to bind
     */
    abstract public void convert(BaseViewHolder helper, T item);
}
