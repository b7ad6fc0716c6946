/*
 * Plays a video URI through MediaPlayer onto a texture surface inside an inner container that also
 * holds the controller view. Playback is tracked by the numeric playState, which each MediaPlayer
 * listener and each control method updates, reporting every change to the controller. The player,
 * video view and audio manager are public fields that must be assigned before use. When the
 * surface texture first becomes available, prepare() opens the source, and onPrepared starts
 * playback unless paused is set. The play position is saved per data source on release and
 * completion and restored when preparation finishes.
 */
package com.tv.cast.playerlibrary.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrefUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BaseController;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.VideoSizeView;

public class PerfectVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    public MediaPlayer mediaPlayer;
    public VideoSizeView videoSizeView;
    public FrameLayout container;
    public SurfaceTexture surfaceTexture;
    public Context context;
    public AudioManager audioManager;
    public BaseController controller;
    /**
     * When true, onPrepared leaves the player in state 2 without starting it; start() later plays
     * from state 2.
     */
    public boolean paused;

    // 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 buffering,
    // 6 paused while buffering, 7 completed, -1 error
    public int playState = 0;
    // 10 normal, 11 fullscreen, 12 tiny window
    public int displayMode = 10;

    public String dataSource;
    public Map<String, String> headers;

    /**
     * Last percentage reported by the buffering listener; 0 until the first update.
     */
    public int bufferPercentage;
    public Surface surface;
    /**
     * Position in milliseconds applied after the restored position; 0 means none.
     */
    public int startPosition;
    public boolean restorePosition = true;

    /**
     * The saved position is read by data source key with a default of 0, then startPosition wins
     * because its seek comes second: a saved 30000 and a startPosition of 5000 end at 5000.
     */
    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            playState = 2;
            controller.onPlayerStateChanged(playState);
            // A player prepared while paused stays prepared and silent until start().
            if (!paused) {
                playState = 3;
                controller.onPlayerStateChanged(playState);
                mp.start();
            }

            if (restorePosition) {
                long position = context.getSharedPreferences("PERFECT_VIDEO_PALYER_PLAY_POSITION", Context.MODE_PRIVATE).getLong(dataSource, 0L);
                // The stored long is narrowed to int, as MediaPlayer.seekTo takes milliseconds as
                // an int.
                mp.seekTo((int) position);
            }

            if (startPosition != 0) {
                mp.seekTo(startPosition);
            }

        }
    };

    public MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            // The video view is laid out again only when the reported size really differs from the
            // one it holds.
            if (videoSizeView.videoWidth != width || videoSizeView.videoHeight != height) {
                videoSizeView.videoWidth = width;
                videoSizeView.videoHeight = height;
                videoSizeView.requestLayout();
            }
        }
    };

    /**
     * The saved position is reset to 0 so the next play of this source starts from the beginning,
     * and the keep-screen-on flag set in prepare() is cleared.
     */
    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            playState = 7;
            controller.onPlayerStateChanged(playState);
            PrefUtils.savePlayPosition(context, dataSource, 0L);
            container.setKeepScreenOn(false);
        }
    };


    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Codes -38 and Integer.MIN_VALUE are not treated as playback errors
            if (what != -38 && what != Integer.MIN_VALUE && extra != -38 && extra != Integer.MIN_VALUE) {
                playState = -1;
                controller.onPlayerStateChanged(playState);
            }
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            return true;
        }
    };

    public MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                // Buffering that starts while paused (4) or already paused in buffering (6) gives
                // 6; any other state gives 5.
                if (playState == 4 || playState == 6) {
                    playState = 6;
                } else {
                    playState = 5;
                }
                controller.onPlayerStateChanged(playState);
            } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                // Rendering start sets playing regardless of the state before it.
                playState = 3;
                controller.onPlayerStateChanged(playState);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                if (playState == 5) {
                    playState = 3;
                    controller.onPlayerStateChanged(playState);
                }
                // The two checks run one after the other, but a state of 5 becomes 3 and never
                // matches 6, so at most one change is reported.
                if (playState == 6) {
                    playState = 4;
                    controller.onPlayerStateChanged(playState);
                }
            }
            return true;
        }
    };

    public MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            bufferPercentage = percent;
        }
    };

    public PerfectVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * The container fills this view and holds every child, so it can be moved as one piece into
     * the activity content view and back.
     */
    private void init() {
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.parseColor("#F6F3F2"));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(container, params);
    }

    /**
     * Only acts in fullscreen mode 11: it shows the action bar without animation, clears the
     * fullscreen flag, forces portrait and moves the container from the activity content view back
     * into this view. Returns true only when it made that change.
     */
    public boolean exitFullscreen() {

        if (displayMode == 11) {

            AppCompatActivity activity = PrefUtils.getAppCompatActivity(context);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setShowHideAnimationEnabled(false);
                actionBar.show();
            }
            PrefUtils.getActivity(context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            PrefUtils.getActivity(context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            ViewGroup contentView = PrefUtils.getActivity(context).findViewById(android.R.id.content);
            contentView.removeView(container);

            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            this.addView(container, params);

            displayMode = 10;

            // Throws NullPointerException if no controller has been set.
            Objects.requireNonNull(controller);
            return true;
        }
        return false;
    }

    /**
     * Saves the current position when playing, buffering or paused (3, 5, 6, 4) and 0 when
     * completed; other states leave the saved value alone. It then returns the container to this
     * view, drops audio focus, releases the player and both surfaces and sets state 0. Because
     * surfaceTexture becomes null, the next onSurfaceTextureAvailable calls prepare() again, which
     * needs a new mediaPlayer assigned first.
     */
    public void release() {

        if (isPlaying() || playState == 5 || isPausedBuffering() || isPaused()) {
            PrefUtils.savePlayPosition(context, dataSource, getCurrentPosition());
        } else if (playState == 7) {
            PrefUtils.savePlayPosition(context, dataSource, 0L);
        }

        if (isFullscreen()) {
            exitFullscreen();
        }

        // Tiny window mode 12 also has the container inside the activity content view, so it is
        // moved back the same way as fullscreen.
        if (displayMode == 12) {
            ViewGroup contentView = PrefUtils.getActivity(context).findViewById(android.R.id.content);
            contentView.removeView(container);

            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            this.addView(container, params);
            displayMode = 10;

            Objects.requireNonNull(controller);
        }

        displayMode = 10;
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
            audioManager = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        container.removeView(videoSizeView);

        if (surface != null) {
            surface.release();
            surface = null;
        }

        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }

        playState = 0;
        Runtime.getRuntime().gc();
    }

    /**
     * Removing all children also removes any video view already in the container; the controller
     * receives a back-reference to this player before it is added to fill the container.
     */
    public void setController(BaseController controller) {
        container.removeAllViews();
        this.controller = controller;
        controller.setPerfectVideoPlayer(this);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        container.addView(this.controller, params);
    }

    /**
     * Headers are cleared, so prepare() passes null headers for this source.
     */
    public void setDataSource(String data) {
        dataSource = data;
        headers = null;
    }


    public boolean isPausedBuffering() {
        return playState == 6;
    }

    public boolean isFullscreen() {
        return displayMode == 11;
    }

    public boolean isPlaying() {
        return playState == 3;
    }

    /**
     * Needs a non-null mediaPlayer and surfaceTexture. Listeners are set before prepareAsync so
     * onPrepared cannot be missed. A source that cannot be opened gives the error state -1, as a
     * playback error does, and lets the screen turn off.
     */
    public final void prepare() {
        container.setKeepScreenOn(true);
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnInfoListener(infoListener);
        mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
        try {
            mediaPlayer.setDataSource(context.getApplicationContext(), Uri.parse(dataSource), headers);

            // A surface is created once per texture and reused on later prepares, such as after a
            // reset in start().
            if (surface == null) {
                surface = new Surface(surfaceTexture);
            }
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
            // State 1 is reported only after prepareAsync returns; onPrepared later moves it to 2
            // or 3.
            playState = 1;
            controller.onPlayerStateChanged(playState);
        } catch (IOException e) {
            e.printStackTrace();
            playState = -1;
            controller.onPlayerStateChanged(playState);
            container.setKeepScreenOn(false);
        }

    }

    /**
     * The volume methods use the music stream and return 0, or do nothing, while no audio manager
     * is set.
     */
    public int getMaxVolume() {
        if (audioManager != null) {
            return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    public int getVolume() {
        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    public void setVolume(int volume) {
        if (audioManager != null) {
            // Flags of 0 change the volume without showing the system volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    /**
     * Playing (3) becomes paused (4) and buffering (5) becomes paused while buffering (6); in any
     * other state the call does nothing. The checks are sequential, but 3 becomes 4, which cannot
     * match 5.
     */
    public void pause() {
        if (playState == 3) {
            mediaPlayer.pause();
            playState = 4;
            controller.onPlayerStateChanged(playState);
        }

        if (playState == 5) {
            mediaPlayer.pause();
            playState = 6;
            controller.onPlayerStateChanged(playState);
        }
    }

    public int getBufferPercentage() {
        return bufferPercentage;
    }

    public int getCurrentPosition() {

        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public float getSpeed() {
        return mediaPlayer.getPlaybackParams().getSpeed();
    }

    public long getTcpSpeed() {
        return 0;
    }


    public void start() {

        // Resuming from 4, or from 2 when prepared while paused, falls through to state 3. Any
        // other state not listed only sets 3 without touching the player.
        if (playState == 4 || playState == 2) {
            mediaPlayer.start();
        } else if (playState == 6) {
            mediaPlayer.start();
            playState = 5;
            controller.onPlayerStateChanged(playState);
            return;
        } else if (playState == 7
                || playState == -1) {
            // After completion or an error the player is reset and prepared again from the same
            // source, and onPrepared starts it unless paused is set.
            mediaPlayer.reset();
            prepare();
            return;
        }
        playState = 3;
        controller.onPlayerStateChanged(playState);
    }

    public void seekTo(int time) {
        if (mediaPlayer != null) {
            // From API 26 the seek goes to the frame closest to the given time; older versions use
            // the default seek mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaPlayer.seekTo(time, MediaPlayer.SEEK_CLOSEST);
            } else {
                mediaPlayer.seekTo(time);
            }
        }
    }

    public boolean isPaused() {
        return playState == 4;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

        // The first texture is kept and starts preparation; a texture that becomes available again
        // later is replaced by the kept one, so the surface already attached to the player stays
        // in use.
        if (surfaceTexture == null) {
            surfaceTexture = surface;
            prepare();
        } else {
            videoSizeView.setSurfaceTexture(surfaceTexture);
        }

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

        // Returning false while a texture is held tells the TextureView not to release it, leaving
        // that to release(); once it is null, the system may release it.
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public void setControllerColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        container.setBackgroundColor(Color.parseColor(color));
    }
}
