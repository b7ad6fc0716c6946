package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class ItemViewProvider<T> {
    public final LazyValue ids = CoroutineUtils.lazy(LazyMode.NONE, ListFactory.zeroFactory);
    public final LazyValue pendingIds = CoroutineUtils.lazy(LazyMode.NONE, ListFactory.oneFactory);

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
