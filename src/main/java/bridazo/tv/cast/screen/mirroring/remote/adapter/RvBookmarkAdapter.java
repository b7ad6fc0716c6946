/*
 * Binds a list of BookMarkBean onto the shared history/bookmarks row layout, showing each item's
 * address as the row name.
 */
package bridazo.tv.cast.screen.mirroring.remote.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.bean.BookMarkBean;

public class RvBookmarkAdapter extends BaseQuickAdapter<BookMarkBean, BaseViewHolder> {
    public RvBookmarkAdapter(List<BookMarkBean> mData) {
        super(R.layout.item_rv_history_or_bookmarks, mData);
    }

    @Override
    public void convert(BaseViewHolder helper, BookMarkBean item) {
        helper.setText(R.id.tv_name, item.getAddress());
        // The delete icon is switched on here, so bookmark rows always offer deletion.
        helper.setVisible(R.id.iv_delete,true);

    }
}
