/*
 * Timer task that on each tick hands a NotifyItemRunnable to the activity's UI thread, because
 * Timer runs tasks on its own background thread, where views must not be touched.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import java.util.TimerTask;

import bridazo.tv.cast.screen.mirroring.remote.ui.view.MediaBean;

public final class RefreshTask extends TimerTask {
    public final MediaListActivity activity;
    public final int position;
    public final MediaBean mediaBean;

    public RefreshTask(MediaListActivity mediaListActivity, int position, MediaBean mediaBean) {
        this.activity = mediaListActivity;
        this.position = position;
        this.mediaBean = mediaBean;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new NotifyItemRunnable(this));
    }
}
