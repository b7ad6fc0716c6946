/*
 * Retries a load-more list's paging when its footer is clicked. Loading restarts only after a
 * previous attempt has failed or finished. Clicks in any other state are ignored.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.view.View;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

/** Restarts loading more when the load-more module has failed or completed. */
public final class ActionClickListener implements View.OnClickListener {
    public final BaseLoadMoreModule loadMoreModule;

    public ActionClickListener(BaseLoadMoreModule loadMoreModule) {
        this.loadMoreModule = loadMoreModule;
    }

    @Override
    public final void onClick(View v) {
        // The status is read again for each comparison. A click during Loading, or in any state
        // other than Fail or Complete, falls through without a request.
        if (loadMoreModule.getLoadMoreStatus() == LoadMoreStatus.Fail ||
                loadMoreModule.getLoadMoreStatus() == LoadMoreStatus.Complete) {
            loadMoreModule.loadMoreToLoading();
        } else if (loadMoreModule == null) {
            throw null;
        }
    }
}
