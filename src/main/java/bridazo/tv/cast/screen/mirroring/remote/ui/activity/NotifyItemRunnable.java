/*
 * Runs on the UI thread to redraw one list row, passing the media path as a payload for a partial
 * rebind.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

public final class NotifyItemRunnable implements Runnable {

    public final RefreshTask refreshTask;

    @Override
    public final void run() {
        refreshTask.activity.adapter.notifyItemChanged(refreshTask.position, refreshTask.mediaBean.path);
    }

    public NotifyItemRunnable(RefreshTask refreshTask) {
        this.refreshTask = refreshTask;
    }
}
