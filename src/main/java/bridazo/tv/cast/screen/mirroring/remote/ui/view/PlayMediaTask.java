/*
 * Runs after the TV is ready and casts the screen's media through CastManager.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import bridazo.tv.cast.screen.mirroring.remote.ui.activity.CastToActivity;

/** Casts the media that the screen was opened with, once the TV is ready. */
public class PlayMediaTask implements Runnable {
    public final CastToActivity activity;

    public PlayMediaTask(CastToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MediaBean mediaBean = activity.mediaBean;
        // Skips the cast when the screen has no media, or when the activity is already finishing,
        // so a late run starts nothing from a closing screen.
        if (mediaBean != null && !activity.isFinishing()) {
            CastManager.INSTANCE.castTo(activity, mediaBean, null);
        }
    }
}
