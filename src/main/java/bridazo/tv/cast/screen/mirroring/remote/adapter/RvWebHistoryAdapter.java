/*
 * Binds a list of BookMarkBean onto the shared history/bookmarks row layout, showing each address
 * as the row name.
 */
package bridazo.tv.cast.screen.mirroring.remote.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.bean.BookMarkBean;

public class RvWebHistoryAdapter extends BaseQuickAdapter<BookMarkBean, BaseViewHolder> {
    public RvWebHistoryAdapter(List<BookMarkBean> mData) {
        super(R.layout.item_rv_history_or_bookmarks, mData);
    }

    @Override
    public void convert(BaseViewHolder helper, BookMarkBean item) {
        // The delete icon is left untouched here, so it keeps the visibility set in the layout.
        helper.setText(R.id.tv_name, item.getAddress());

    }
}
