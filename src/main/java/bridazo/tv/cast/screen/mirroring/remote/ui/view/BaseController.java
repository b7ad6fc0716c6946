/*
 * Base view for player controls: subclasses draw play states, volume and position, while this
 * class keeps a once-a-second position tick on the main looper and listens to system volume
 * broadcasts between attach and detach. The player must be set through setPerfectVideoPlayer
 * before the timer starts, since each tick reads its position. startPositionTimer and
 * stopPositionTimer may be called in any order, and the tick also stops itself once the view is
 * off the window.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.tv.cast.playerlibrary.player.PerfectVideoPlayer;

/**
 * The controls over a PerfectVideoPlayer: told of each play state, of the music volume while it is
 * attached, and, while the position timer runs, of the player's position every second.
 */
public abstract class BaseController extends FrameLayout {
    public PerfectVideoPlayer player;

    /**
     * Uses the main looper, so ticks touch views on the UI thread whatever thread starts the
     * timer.
     */
    private final Handler positionHandler = new Handler(Looper.getMainLooper());

    private final Runnable positionTick = new Runnable() {
        @Override
        public void run() {
            // Going fullscreen moves the controls to another parent at once; the tick ends when
            // they leave the window for good.
            if (isAttachedToWindow()) {
                showPosition(player.getCurrentPosition());
                positionHandler.postDelayed(this, 1000);
            }
        }
    };

    private final BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a stream type read as -1 and are ignored, as are broadcasts for
            // other streams.
            if (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC) {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // The controls' own mute reaches here too; told of it again, they would forget
                // the volume that unmuting restores.
                if ((volume == 0) != isMuted()) {
                    onVolumeChanged(volume);
                }
            }
        }
    };

    public BaseController(Context context) {
        super(context);
    }

    public void setPerfectVideoPlayer(PerfectVideoPlayer player) {
        this.player = player;
    }

    public abstract void onPlayerStateChanged(int playState);

    public abstract void onVolumeChanged(int volume);

    public abstract boolean isMuted();

    /** Puts the position into the seek bars and labels, unless the user is dragging a bar. */
    protected abstract void showPosition(int position);

    public void startPositionTimer() {
        // Each tick reposts itself, so without this removal a second start would run two chains
        // and update twice a second.
        stopPositionTimer();
        positionHandler.post(positionTick);
    }

    public void stopPositionTimer() {
        positionHandler.removeCallbacks(positionTick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered here and unregistered in onDetachedFromWindow, so every registration is
        // undone when the view detaches.
        IntentFilter filter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        // The system's volume broadcasts still arrive at a receiver that others can't reach.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(volumeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(volumeReceiver, filter);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(volumeReceiver);
        super.onDetachedFromWindow();
    }
}
