/*
 * Handles a tap on a bookmark row. It reads the address at that position in the activity's
 * bookmarkList, returns it in a RESULT_OK intent and finishes the activity.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import bridazo.tv.cast.screen.mirroring.remote.ui.activity.BookmarkActivity;

/** A tap on a bookmark hands its address back to the caller as "current_url" and closes. */
public final class BookmarkClickListener implements OnItemClickListener {
    public final BookmarkActivity activity;

    public BookmarkClickListener(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        Intent intent = new Intent();
        // The adapter position indexes activity.bookmarkList directly, so that list must keep the
        // same order as the rows shown.
        intent.putExtra("current_url", activity.bookmarkList.get(position).getAddress());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
