/*
 * One listener class serves every title-bar and play-control button of the media list, and the
 * type given at construction selects the action. Navigation types start other activities. Playback
 * types act on CastManager's shared mediaControl and mediaBean, on the activity's position and
 * duration, and on its binding.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Intent;
import android.view.View;

import com.connectsdk.service.capability.MediaControl;

import bridazo.tv.cast.screen.mirroring.remote.ui.activity.CastToActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.activity.ControllerActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.activity.MediaListActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.activity.PremiumActivity;

/**
 * The media list's title bar (0 back, 1 cast, 2 premium) and play-control bar (3 type icon and 4
 * title open the remote control, 5 close, 6 and 7 seek the TV 15 s back and forward, 8 play or
 * pause).
 */
public final class ControlClickListener implements View.OnClickListener {

    public final int type;

    public final MediaListActivity activity;

    public ControlClickListener(int type, MediaListActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // mediaControl is read once per click and may be null. The stop, play and pause calls are
        // then skipped, but the local state still changes.
        MediaControl mediaControl = CastManager.mediaControl;
        switch (type) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                activity.startActivity(new Intent(activity, CastToActivity.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity, PremiumActivity.class));
                break;
            case 3:
            case 4:
                ControllerActivity.launch(activity);
                break;
            case 5:
                if (mediaControl != null) {
                    mediaControl.stop(null);
                }
                // mediaBean is cleared and the play bar hidden even when there is no control, so
                // the bar closes either way.
                CastManager.mediaBean = null;
                activity.binding.includeMediaList.getRoot().setVisibility(View.GONE);
                break;
            case 6:
                // Positions are in milliseconds. At 10000 the step back gives max(-5000, 0) = 0,
                // so a seek never goes before the start.
                activity.seekTo(Math.max(activity.position - 15000, 0));
                break;
            case 7:
                // With position 50000 and duration 60000, the target 65000 is held to 60000.
                long target = activity.position + 15000;
                // Until the TV tells the duration, the step forward is not held back.
                activity.seekTo(activity.duration > 0 ? Math.min(target, activity.duration) : target);
                break;
            case 8:
                // A selected play/pause icon means playing: selected sends Paused and pause,
                // unselected sends Playing and play.
                boolean playing = activity.binding.includeMediaList.ivPlayOrPausePlayControl.isSelected();
                CastManager.INSTANCE.setPlayState(playing ? MediaControl.PlayStateStatus.Paused : MediaControl.PlayStateStatus.Playing);
                if (mediaControl != null) {
                    if (playing) {
                        mediaControl.pause(activity.responseListener);
                    } else {
                        mediaControl.play(activity.responseListener);
                    }
                }
                // updatePlayState runs after CastManager's play state has been set, so the
                // activity refreshes from the new state.
                MediaListActivity.updatePlayState(activity);
                break;
            default:
                throw new NullPointerException();
        }
    }
}
