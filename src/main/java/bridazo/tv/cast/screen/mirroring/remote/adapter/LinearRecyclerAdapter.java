/*
 * Shows a history list that mixes header rows (bean type 0, showing a time label) with entry rows
 * (any other type, showing an address), all read from one shared historyList. The bean's type
 * decides both which holder is created and how it is bound. Tapping an entry hands its name back
 * to the calling activity as the "current_url" result and closes that activity. Tapping an entry's
 * delete icon does several things in order: it deletes the stored WebsiteBean records for that
 * address, removes the row (and its header if that header is left empty), and refreshes the list.
 * It then hides the clear-all control once the store holds no more records.
 */
package bridazo.tv.cast.screen.mirroring.remote.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.bean.HistoryBean;
import bridazo.tv.cast.screen.mirroring.remote.bean.WebsiteBean;
import bridazo.tv.cast.screen.mirroring.remote.ui.activity.HistoryActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AppUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.HistoryCallbackImpl;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.pinheader.PinnedHeaderAdapter;

public class LinearRecyclerAdapter extends PinnedHeaderAdapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public List<HistoryBean> historyList;
    /**
     * Kept only so a delete can check it for null and cast it to HistoryCallbackImpl, so any
     * non-null listener must be that type.
     */
    public final HistoryActionListener listener;

    public LinearRecyclerAdapter(Activity activity, List<HistoryBean> historyList, HistoryActionListener listener) {
        this.listener = listener;
        this.historyList = historyList;
        this.activity = activity;
    }
    @Override
    public int getItemCount() {
        // A null list shows as an empty list rather than failing.
        return (historyList == null) ? 0 : historyList.size();
    }
    @Override
    public int getItemViewType(int position) {
        // 0 marks a header row; every other value is treated as an entry row.
        return historyList.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This test must match the one in onCreateViewHolder, or the cast to the holder type
        // fails.
        if (getItemViewType(position) == 0) {
            bindTimeHolder((TimeViewHolder) holder, position);
        } else {
            bindHistoryViewHolder((HistoryViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new TimeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time, parent, false));
        } else {
            return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_history_or_bookmarks, parent, false));
        }
    }

    /**
     * A header's label is stored in the bean's name field.
     */
    private void bindTimeHolder(TimeViewHolder holder, final int position) {
        holder.timeText.setText(historyList.get(position).getName());
    }

    private void bindHistoryViewHolder(HistoryViewHolder holder, final int position) {
        holder.nameText.setText(historyList.get(position).getName());
        holder.deleteIcon.setVisibility(View.VISIBLE);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is read when the click happens, at the position captured when the row
                // was bound.
                HistoryBean dataBean = historyList.get(position);
                Intent intent = new Intent();
                intent.putExtra("current_url", dataBean.getName());
                // The caller receives the row's name under the "current_url" key, and finish()
                // returns control to it.
                activity.setResult(HistoryActivity.RESULT_OK, intent);
                activity.finish();
            }
        });
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header goes with the last row under it: the rows on both sides of this one
                // are headers or the list's end.
                boolean dropHeader = historyList.get(position - 1).getType() == 0
                        && (position + 1 == historyList.size() || historyList.get(position + 1).getType() == 0);
                // dropHeader is worked out before any removal because the removal shifts the rows
                // it tests. Every stored WebsiteBean whose address equals this row's name is
                // deleted.
                LitePal.deleteAll(WebsiteBean.class, "address=?",historyList.get(position).getName());
                // The entry is removed first, so position - 1 still points at its header
                // afterwards. Example: [H, A, H, B], deleting B at 3 gives dropHeader true because
                // index 2 is a header and 3 + 1 equals the size of 4; removing index 3 then index
                // 2 leaves [H, A].
                historyList.remove(position);
                if (dropHeader) {
                    historyList.remove(position - 1);
                }
                // A full rebind is needed because removals shift later rows, and each rebind
                // installs click listeners that carry the new positions.
                notifyDataSetChanged();
                if (listener != null) {
                    HistoryCallbackImpl callback = (HistoryCallbackImpl) listener;
                    // The store is re-read after the delete; the clear-all control is hidden only
                    // when no WebsiteBean is left at all.
                    List<WebsiteBean> list = LitePal.findAll(WebsiteBean.class);
                    Collections.reverse(list);
                    if (list.isEmpty()) {
                        callback.activity.mClearAll.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Holder for header rows, whose label is tv_time in item_time.
     */
    public static class TimeViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;

        public TimeViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Holder for entry rows; the same row layout is used by the bookmark and web history adapters.
     */
    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteIcon;
        public TextView nameText;
        public ConstraintLayout itemLayout;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            deleteIcon = itemView.findViewById(R.id.iv_delete);
            itemLayout = itemView.findViewById(R.id.item);
        }
    }

    /**
     * Declares no methods; after a delete, the adapter casts it to HistoryCallbackImpl to reach
     * that class's activity.
     */
    public interface HistoryActionListener {
    }


}
