/*
 * Handles the delete icon of a bookmark row. Through LitePal it sets collect to "0" on every
 * stored bookmark with that address, then removes the row from the adapter. If the activity's
 * bookmarkList is empty afterwards, the screen switches to its empty view.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.ContentValues;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import org.litepal.LitePal;

import bridazo.tv.cast.screen.mirroring.remote.bean.BookMarkBean;
import bridazo.tv.cast.screen.mirroring.remote.ui.activity.BookmarkActivity;

/**
 * The delete icon of a bookmark row un-collects that address (the row stays stored, as with
 * clear-all) and takes the row off the list; with none left the screen shows its empty state.
 */
public final class BookmarkItemListener implements OnItemChildClickListener {
    public final BookmarkActivity activity;

    public BookmarkItemListener(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        ContentValues values = new ContentValues();
        values.put("collect", "0");
        // The address is read before removeAt, because after removal the same position may point
        // at another row or past the end.
        LitePal.updateAll(BookMarkBean.class, values, "address = ?", activity.bookmarkList.get(position).getAddress());
        adapter.removeAt(position);
        // The emptiness check reads activity.bookmarkList after removal. When it is empty,
        // clear-all and the list are hidden and only the empty layout shows.
        if (activity.bookmarkList.isEmpty()) {
            activity.mClearAll.setVisibility(View.INVISIBLE);
            activity.mClEmpty.setVisibility(View.VISIBLE);
            activity.mRvData.setVisibility(View.INVISIBLE);
        }
    }
}
