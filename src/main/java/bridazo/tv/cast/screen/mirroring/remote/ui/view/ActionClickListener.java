package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.view.View;

/** Restarts the presenter when it has failed or completed. */
public final class ActionClickListener implements View.OnClickListener {
    public final StatePresenter presenter;

    public ActionClickListener(StatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        StatePresenter presenter = this.presenter;
        // Restarts only from Fail or Complete, so clicks in any other state do nothing.
        if (presenter.state == LoadState.Fail ||
                presenter.state == LoadState.Complete) {
            presenter.restart();
        } else if (presenter == null) {
            throw null;
        }
    }
}
