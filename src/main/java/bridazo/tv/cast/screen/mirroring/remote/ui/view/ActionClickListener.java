package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.view.View;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

/** Restarts the presenter when it has failed or completed. */
public final class ActionClickListener implements View.OnClickListener {
    public final BaseLoadMoreModule presenter;

    public ActionClickListener(BaseLoadMoreModule presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        BaseLoadMoreModule presenter = this.presenter;
        // Restarts only from Fail or Complete, so clicks in any other state do nothing.
        if (presenter.getLoadMoreStatus() == LoadMoreStatus.Fail ||
                presenter.getLoadMoreStatus() == LoadMoreStatus.Complete) {
            presenter.loadMoreToLoading();
        } else if (presenter == null) {
            throw null;
        }
    }
}
