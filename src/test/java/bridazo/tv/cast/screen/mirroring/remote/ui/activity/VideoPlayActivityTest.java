/*
 * Exercises VideoPlayActivity's player and controller under Robolectric: play, pause, stepping,
 * seeking, speed, fullscreen, errors, mute and casting. open builds the activity with the clip in
 * MEDIA_DATA, reads the PerfectVideoPlayer and the controller binding, then hands the player a
 * SurfaceTexture and drains the looper. idle advances the main looper's clock by a set number of
 * ms. setUp registers 60000 ms of media for PATH so ShadowMediaPlayer can play it, SpeedShadow
 * keeps PlaybackParams, and tearDown resets the CastManager and PlaybackController singletons.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.MediaControl.PlayStateStatus;
import com.tv.cast.playerlibrary.player.PerfectVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.databinding.LayoutMediaPlayerControllerBinding;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.CastManager;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.MediaBean;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PlaybackController;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrefUtils;

/** On the phone, VideoPlayActivity plays a video in PerfectVideoPlayer under its controller. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoPlayActivityTest.SpeedShadow.class)
public class VideoPlayActivityTest {
    /** Keeps the playback speed, which ShadowMediaPlayer does not. */
    @Implements(MediaPlayer.class)
    public static class SpeedShadow extends ShadowMediaPlayer {
        /**
         * Starts with default PlaybackParams and returns whatever was set last, so a speed set
         * through setPlaybackParams reads back through getPlaybackParams.
         */
        private PlaybackParams params = new PlaybackParams();

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }
    }

    private static final String PATH = "/sdcard/Movies/clip.mp4";
    private final MediaBean clip = new MediaBean();
    private ActivityController<VideoPlayActivity> controller;
    private VideoPlayActivity activity;
    private PerfectVideoPlayer player;
    private LayoutMediaPlayerControllerBinding ui;

    @Before
    public void setUp() {
        clip.title = "clip";
        clip.path = PATH;
        clip.mimeType = "video/mp4";
        clip.duration = 60000;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PATH), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        CastManager.INSTANCE.disconnect();
        PlaybackController.INSTANCE.switchTo(null, null);
    }

    private void open() {
        controller = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("MEDIA_DATA", clip)).setup();
        activity = controller.get();
        player = activity.binding.videoPlayer;
        ui = activity.controller.binding;
        player.onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        idle(0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Reads the shadow MediaPlayer's state, which the tests check alongside player.playState.
     */
    private State state() {
        return shadowOf(player.mediaPlayer).getState();
    }

    @Test
    public void theVideoPlaysAndTheControlsFollowAndHide() {
        open();
        assertEquals("clip", ui.tvTitle.getText().toString());
        assertEquals("01:00", ui.portraitTvDuration.getText().toString());
        assertEquals(3, player.playState);
        assertEquals(State.STARTED, state());
        // Ten seconds of looper time move the seek bar to at least 9000 ms and hide topView. The
        // position label is formatted from the bar's own progress.
        idle(10000);
        assertTrue(ui.portraitSeekBar.getProgress() >= 9000);
        assertEquals(PrefUtils.formatTime(ui.portraitSeekBar.getProgress()), ui.portraitTvCurrentPosition.getText().toString());
        assertEquals(android.view.View.GONE, ui.topView.getVisibility());
    }

    @Test
    public void playPauseStepsSeekingAndLeavingTheScreen() {
        open();
        ui.portraitIvVideoPlay.performClick();
        assertEquals(4, player.playState);
        assertEquals(State.PAUSED, state());
        assertFalse(ui.portraitIvVideoPlay.isSelected());
        ui.portraitIvVideoNext.performClick();
        idle(0);
        assertEquals("steps only while playing", 0, player.getCurrentPosition(), 100);
        ui.portraitIvVideoPlay.performClick();
        assertEquals(3, player.playState);
        idle(10000);
        // After about 10000 ms of play, next lands at 13000, so one step adds 3000 ms. From 2000,
        // back lands at 0 rather than at a negative position.
        ui.portraitIvVideoNext.performClick();
        idle(0);
        assertEquals(13000, player.getCurrentPosition(), 100);
        // A drag is simulated by setting progress and then calling onStopTrackingTouch, the seek
        // bar callback that a finger release fires.
        ui.portraitSeekBar.setProgress(2000);
        activity.controller.onStopTrackingTouch(ui.portraitSeekBar);
        idle(0);
        ui.portraitIvVideoBack.performClick();
        idle(0);
        assertEquals(0, player.getCurrentPosition(), 100);

        // Pausing the activity pauses the player. A drag released while paused seeks to 30000 and
        // resumes playing, and a later pause and resume ends up playing again.
        controller.pause();
        assertEquals(4, player.playState);
        ui.portraitSeekBar.setProgress(30000);
        activity.controller.onStopTrackingTouch(ui.portraitSeekBar);
        idle(0);
        assertEquals("a released drag resumes", 3, player.playState);
        assertEquals(30000, player.getCurrentPosition(), 100);
        controller.pause().resume();
        assertEquals(3, player.playState);
    }

    @Test
    public void speedFullscreenAndBack() {
        open();
        // Picking a speed in the popup goes through setPlaybackParams, which SpeedShadow keeps so
        // getSpeed can return 2.0.
        ui.portraitTvSpeedTime.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(popup.getContentView().findViewById(R.id.tv_cast_to).isSelected());
        popup.getContentView().findViewById(R.id.tv_on_phone).performClick();
        assertEquals(2.0f, player.getSpeed(), 0);
        assertEquals("2.0", ui.landscapeTvSpeedTime.getText().toString());
        assertFalse(popup.isShowing());
        assertEquals(3, player.playState);

        // Flipping requests orientation 0, landscape in ActivityInfo, and swaps the portrait
        // controls and the status bar view for the landscape controls.
        ui.portraitIvFlip.performClick();
        assertTrue(player.isFullscreen());
        assertEquals(0, activity.getRequestedOrientation());
        assertEquals(android.view.View.VISIBLE, ui.landscapeBottomControlView.getVisibility());
        assertEquals(android.view.View.GONE, ui.portraitBottomControlView.getVisibility());
        assertEquals(android.view.View.GONE, ui.statueBar.getVisibility());
        // The first back only leaves fullscreen; the second back finishes the activity.
        activity.onBackPressed();
        assertFalse(player.isFullscreen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void completionErrorsAndAFailedOpen() {
        open();
        // An error with what -38 leaves playState as it was. Completion then shows topView and
        // deselects the play button.
        shadowOf(player.mediaPlayer).invokeErrorListener(-38, 0);
        assertEquals(3, player.playState);
        shadowOf(player.mediaPlayer).invokeCompletionListener();
        assertEquals(7, player.playState);
        assertEquals(android.view.View.VISIBLE, ui.topView.getVisibility());
        assertFalse(ui.portraitIvVideoPlay.isSelected());
        // Play after completion starts again from position 0.
        ui.portraitIvVideoPlay.performClick();
        idle(0);
        assertEquals(3, player.playState);
        assertEquals(0, player.getCurrentPosition(), 100);
        // Error what 1 sets playState to -1. With player.paused set, play moves to 1 and, once the
        // looper prepares the media, stays at 2 in PREPARED until the next tap starts it.
        shadowOf(player.mediaPlayer).invokeErrorListener(1, 0);
        assertEquals(-1, player.playState);
        player.paused = true;
        ui.portraitIvVideoPlay.performClick();
        assertEquals(1, player.playState);
        idle(0);
        assertEquals("prepared while paused, it waits", 2, player.playState);
        assertEquals(State.PREPARED, state());
        ui.portraitIvVideoPlay.performClick();
        assertEquals(3, player.playState);
        assertEquals(State.STARTED, state());
        // Two size callbacks arrive, and videoSizeView keeps the width of the last one, 480.
        player.videoSizeListener.onVideoSizeChanged(player.mediaPlayer, 640, 360);
        player.videoSizeListener.onVideoSizeChanged(player.mediaPlayer, 480, 360);
        assertEquals(480, player.videoSizeView.videoWidth);

        // The activity is destroyed first, then PATH is set to throw IOException on the next open.
        // The reopened player ends at -1 and turns keep-screen-on off on its container.
        controller.destroy();
        ShadowMediaPlayer.addException(DataSource.toDataSource(PATH), new IOException());
        open();
        assertEquals(-1, player.playState);
        assertFalse(player.container.getKeepScreenOn());
    }

    @Test
    public void muteAndCast() {
        // Volume starts at 7 so that unmute has a level to restore.
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        open();
        Intent volumeChanged = new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC);
        ui.portraitIvVol.performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(ui.landscapeIvVol.isSelected());
        // The broadcast matches the volume change the system reports after muting. Unmute still
        // brings back 7, so the controller keeps the level it had before muting.
        activity.sendBroadcast(volumeChanged);
        idle(0);
        ui.portraitIvVol.performClick();
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertFalse(ui.portraitIvVol.isSelected());
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        activity.sendBroadcast(volumeChanged);
        idle(0);
        assertTrue("turned down to 0 elsewhere, the controls show muted", ui.portraitIvVol.isSelected());

        // With no TV connected, the cast button hands the clip to CastToActivity, equal to the one
        // passed in.
        ui.tvCast.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CastToActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(clip, next.getSerializableExtra("MEDIA_DATA"));

        // Once a TV is connected, the same button casts PATH as is, pauses playback on the phone
        // and opens ControllerActivity.
        DeviceService tv = ImageDetailActivityTest.connectTv();
        ui.tvCast.performClick();
        idle(0);
        assertEquals(PATH, tv.getUrl());
        assertEquals(PlayStateStatus.Playing, tv.getPlayState());
        assertEquals(4, player.playState);
        assertEquals(ControllerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openingThePlayerStopsTheListsAudio() {
        MediaBean track = new MediaBean();
        track.path = "/sdcard/Music/song.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Starts audio on the shared PlaybackController as a media list row would; opening the
        // video player must then clear it.
        PlaybackController.INSTANCE.start(track, null);
        assertTrue(PlaybackController.mediaPlayer.isPlaying());
        open();
        assertNull(PlaybackController.currentMedia);

        // Built without MEDIA_DATA, the activity finishes during create.
        VideoPlayActivity noMedia = Robolectric.buildActivity(VideoPlayActivity.class).create().get();
        assertTrue(noMedia.isFinishing());
    }
}
